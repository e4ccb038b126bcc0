/*
 * Calls consumeEnded 800 ms later when the status read at start is ENDED; for any other status it
 * returns at once.
 */
package app.call.ui

import androidx.compose.runtime.State
import com.dorlatra.app.feature.call.CallViewModel
import app.groupcall.CallState
import app.groupcall.CallStatus

/**
 * 通话结束后延迟 800ms 再调用 consumeEnded
 */
internal suspend fun ConsumeEndedAfterDelay(
    viewModel: CallViewModel,
    callState: State<CallState>,
) {
    if (callState.value.status != CallStatus.ENDED) return

    // The wait can be cancelled, and if the coroutine is cancelled here, consumeEnded is never
    // called.
    kotlinx.coroutines.delay(800)
    viewModel.consumeEnded()
}
