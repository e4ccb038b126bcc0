package app.events

/** Someone started or stopped typing in a conversation. */
data class TypingEvent(
    val conversationId: String,
    val userId: String,
    val typing: Boolean
)
