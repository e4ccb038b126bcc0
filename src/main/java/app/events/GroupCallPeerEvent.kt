/*
 * Pairs a group call id with one user id, compared by value.
 */
package app.events

data class GroupCallPeerEvent(
    val callId: String,
    val userId: String
)
