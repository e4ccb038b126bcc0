package message

/** The account a message belongs to. */
data class MessageScope(val userId: String)
