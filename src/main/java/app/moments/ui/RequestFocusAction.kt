/*
 * Waits 100 ms, then asks focusRequester for focus. Any throw from the request is dropped, but
 * cancellation during the delay still propagates.
 */
package app.moments.ui

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun CoroutineScope.RequestFocusAction(focusRequester: FocusRequester) {
    delay(100)
    try {
        focusRequester.requestFocus()
    } catch (e: Throwable) {
        // A failed focus request is ignored.
    }
}
