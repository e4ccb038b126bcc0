/*
 * Prepares the manager and local media, then emits group_call:start with the conversation ID and
 * the call type.
 */
package app.groupcall

import org.json.JSONObject

internal suspend fun GroupCallManager.start(isVideo: Boolean, conversationId: String) {
    ensureReady()
    // This check runs after ensureReady, so an ENDED call stops before any media is enabled.
    if (state.value.status == GroupCallStatus.ENDED) return
    enableMedia(isVideo)
    val callType = if (isVideo) "video" else "audio"
    signaling.socket?.emit(
        "group_call:start",
        JSONObject().put("conversationId", conversationId).put("type", callType)
    )
}
