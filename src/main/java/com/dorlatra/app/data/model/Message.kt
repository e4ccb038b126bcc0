package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

/** 聊天消息 */
@Serializable
data class Message(
    val id: String = "",
    val conversation_id: String = "",
    val sender_id: String = "",
    val senderName: String = "",
    /** text, image, video, file, voice, sticker, red_packet, transfer, contact_card, nudge ... */
    val type: String = "text",
    val content: String = "",
    val file_url: String? = null,
    val reply_to_id: String? = null,
    /** epoch seconds */
    val created_at: Long = 0,
    /** "failed" while a local send failed */
    val status: String = "",
    val edited: Int = 0,
    val deleted: Int = 0,
    /** voice transcript */
    val text: String? = null,
    val reactions: List<ReactionGroup>? = null
) {
    val conversationId: String get() = conversation_id
    val localStatus: String? get() = status
}
