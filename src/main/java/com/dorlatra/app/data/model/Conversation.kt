package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

/** 会话列表条目 */
@Serializable
data class Conversation(
    val id: String = "",
    /** "private" or "group" */
    val type: String = "private",
    val name: String = "",
    val avatar: String = "",
    val otherUser: ConversationOtherUser? = null,
    val unreadCount: Int = 0,
    val isPinned: Boolean = false,
    val mutedFlag: Int = 0,
    val last_message: String? = null,
    /** epoch milliseconds */
    val last_message_at: Long? = null,
    /** My chat background's URL; empty: none. */
    val background: String = "",
    /** Burn after reading, in seconds; 0: off. */
    val burnAfter: Int = 0
) {
    val lastMessage: String get() = last_message.orEmpty()
    val timestamp: Long get() = last_message_at ?: 0L
    val muted: Int get() = mutedFlag
    val isMuted: Boolean get() = mutedFlag == 1
}
