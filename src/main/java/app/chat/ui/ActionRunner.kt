/*
 * Turns a callback into a no-argument function that also sets a Boolean Compose state to false,
 * either before or after the callback runs.
 */
package app.chat.ui

import androidx.compose.runtime.MutableState

class ActionRunner(
    private val callback: () -> Unit,
    private val rowState: MutableState<Boolean>,
    private val id: Int
) : () -> Unit {
    override fun invoke() {
        // id selects how the flag is cleared around the callback
        when (id) {
            in 0..11 -> { callback.invoke(); setChatScreenFlag(rowState, false) }
            in 12..16 -> { callback.invoke(); setStateFlag(rowState, false) }
            in 17..19 -> { callback.invoke(); rowState.value = false }
            else -> { rowState.value = false; callback.invoke() }
        }
    }
}
