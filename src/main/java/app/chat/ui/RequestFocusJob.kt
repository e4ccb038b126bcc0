/*
 * Waits 100 ms, then asks the requester for focus. Any exception from requestFocus is swallowed,
 * so an unattached requester does not crash the caller.
 */
package app.chat.ui

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun RequestFocusJob(scope: CoroutineScope, requester: FocusRequester) {
    delay(100L)
    runCatching { requester.requestFocus() }
}
