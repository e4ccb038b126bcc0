/*
 * SDP text from one sender inside the named group call.
 */
package app.events

data class GroupCallSdpEvent(
    val callId: String,
    val from: String,
    val sdp: String
)
