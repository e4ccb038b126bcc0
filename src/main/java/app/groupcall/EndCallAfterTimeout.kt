package app.groupcall

import kotlinx.coroutines.delay
import org.json.JSONObject

// Ends the call if it is still ringing or connecting after one minute.
suspend fun CallManager.endCallAfterTimeout() {
    // 60,000 ms is one minute.
    delay(60_000)
    // The status is read again after the wait; an answered or ended call is left alone.
    val stage = state.value.status
    if (stage == CallStatus.OUTGOING || stage == CallStatus.CONNECTING) {
        val pid = state.value.peerId
        // call:end goes out only when a peer is known.
        if (pid.isNotEmpty()) {
            signaling.socket?.emit("call:end", JSONObject().put("to", pid))
        }
        endCall()
    }
}
