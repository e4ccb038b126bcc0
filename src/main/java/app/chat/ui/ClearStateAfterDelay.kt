/*
 * Clears a text state after 1.5 seconds, but only if it still holds the expected text.
 */
package app.chat.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal class ClearStateAfterDelay(private val expectedText: String, private val state: MutableState<String?>) {
    suspend operator fun invoke() {
        delay(1500)
        if (state.value == expectedText) state.value = null
    }
}
