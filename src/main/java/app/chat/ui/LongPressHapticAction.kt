/*
 * Long-press callback that plays the long-press haptic, then sets the shared flag to true; nothing
 * here sets it back.
 */
package app.chat.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

internal class LongPressHapticAction(
    private val haptic: HapticFeedback,
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        state.value = true
    }
}
