/*
 * Group call id and type with an untyped list of peers.
 */
package app.events

data class GroupCallPeersEvent(
    val callId: String,
    val type: String,
    val peers: List<*>
)
