/*
 * Id and type text of a group call that has started.
 */
package app.events

data class GroupCallStartedEvent(
    val callId: String,
    val type: String
)
