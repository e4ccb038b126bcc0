package app.events

/**
 * Holds one ICE candidate from a sender; sdpMid may be null.
 */
data class CallIceEvent(
    val from: String,
    val candidate: String,
    val sdpMid: String?,
    val sdpMLineIndex: Int
)
