/*
 * Group call invite: call and conversation ids, type and sender details.
 */
package app.events

data class GroupCallInviteEvent(
    val callId: String,
    val conversationId: String,
    val type: String,
    val from: String,
    val fromName: String,
    val fromAvatar: String
)
