/*
 * Accepts a call: it prepares, stops the ringtone, starts local media and the foreground service,
 * and then sends an accepting response.
 */
package app.groupcall

import com.dorlatra.app.core.call.CallForegroundService
import kotlinx.coroutines.CoroutineScope

suspend fun  CoroutineScope.endCallAction(call: CallManager, state: CallState) {
    call.prepare()
    val current = call.state.value
    // A call that ended during prepare() is not accepted.
    if (current.status == CallStatus.ENDED) return

    call.stopRingtone()
    call.startLocalMedia(state.isVideo)
    CallForegroundService.start(call.context, state.isVideo)
    call.signaling.sendCallResponse(state.peerId, true)
}
