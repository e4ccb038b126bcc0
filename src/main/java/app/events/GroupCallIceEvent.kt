/*
 * One ICE candidate within a group call; sdpMid may be null.
 */
package app.events

data class GroupCallIceEvent(
    val callId: String,
    val from: String,
    val candidate: String,
    val sdpMid: String?,
    val sdpMLineIndex: Int
)
