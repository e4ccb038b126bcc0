/*
 * Names the ended group call and gives the reason as text.
 */
package app.events

data class GroupCallEndedEvent(
    val callId: String,
    val reason: String
)
