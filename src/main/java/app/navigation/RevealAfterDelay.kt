/*
 * Suspends for 1800 milliseconds, then sets the given Boolean state to true.
 */
package app.navigation

import kotlinx.coroutines.delay

private class RevealAfterDelay(private val visibleState: androidx.compose.runtime.MutableState<Boolean>) {
    suspend fun run() {
        delay(1800)
        visibleState.value = true
    }
}
