/*
 * Carries one SDP text from the given sender, compared by value.
 */
package app.events

data class CallSdpEvent(
    val from: String,
    val sdp: String
)
