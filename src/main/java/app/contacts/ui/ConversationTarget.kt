/*
 * Groups a conversation id with its title and a peer user id.
 */
package app.contacts.ui

data class ConversationTarget(
    val conversationId: String,
    val title: String,
    val peerUserId: String,
)
