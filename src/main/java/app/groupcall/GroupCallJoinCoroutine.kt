/*
 * Joins a group call: it prepares the manager, stops if the call has ended, applies the media
 * setting, then emits the join message with the call id.
 */
package app.groupcall

import org.json.JSONObject

suspend fun groupCallJoinCoroutine(manager: GroupCallManager, enabled: Boolean, callId: String) {
    manager.ensureReady()
    if (manager.state.value.status == GroupCallStatus.ENDED) {
        return
    }
    manager.enableMedia(enabled)
    // With no socket, the join message is skipped even though media was already enabled.
    val sock: io.socket.client.Socket? = manager.signaling.socket
    if (sock != null) {
        sock.emit("group_call:join", JSONObject().put("callId", callId))
    }
}
