/*
 * Group-call version of the delayed end handling: when GroupCallStatus is ENDED at start, it waits
 * 800 ms and then calls consumeEnded.
 */
package app.call.ui

import androidx.compose.runtime.State
import app.groupcall.GroupCallState
import app.groupcall.GroupCallStatus
import com.dorlatra.app.feature.call.GroupCallViewModel

/**
 * 通话结束后延迟 800ms 再调用 consumeEnded
 */
internal suspend fun GroupConsumeEndedAfterDelay(
    viewModel: GroupCallViewModel,
    callState: State<GroupCallState>,
) {
    // The status is sampled only here, so a change during the wait is not seen.
    if (callState.value.status != GroupCallStatus.ENDED) return

    kotlinx.coroutines.delay(800)
    viewModel.consumeEnded()
}
