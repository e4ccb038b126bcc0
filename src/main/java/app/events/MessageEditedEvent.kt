/*
 * New content for an edited message within the given conversation.
 */
package app.events

data class MessageEditedEvent(
    val msgId: String,
    val content: String,
    val conversationId: String
)
