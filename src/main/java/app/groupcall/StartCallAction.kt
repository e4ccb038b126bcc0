/*
 * Starts an outgoing call: it prepares, stops if the status is then ENDED, resets and configures
 * media, starts the foreground service, and emits a call request.
 */
package app.groupcall

import com.dorlatra.app.core.call.CallForegroundService
import org.json.JSONObject

suspend fun CallManager.startCall(isVideo: Boolean, toUserId: String) {
    prepare()
    if (state.value.status == CallStatus.ENDED) return
    resetMedia()
    configureVideo(isVideo)
    CallForegroundService.start(context, isVideo)
    // Without a current user, the request carries an empty caller name.
    val username = sessionManager.currentUser()?.username ?: ""
    val type = if (isVideo) "video" else "audio"
    signaling.socket?.emit("call:request", JSONObject()
        .put("to", toUserId)
        .put("type", type)
        .put("caller", JSONObject().put("name", username)))
}
