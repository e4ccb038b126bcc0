/*
 * Read receipt: user, conversation, readAt as Long, optional last message id.
 */
package app.events

data class ReadEvent(
    val userId: String,
    val conversationId: String,
    val readAt: Long,
    val lastReadMessageId: String?
)
