package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

/** @我 的消息条目 */
@Serializable
data class MentionItem(
    val id: String = "",
    val message_id: String = "",
    val conversation_id: String = "",
    val senderName: String = "",
    val content: String = "",
    val created_at: Long = 0
)
