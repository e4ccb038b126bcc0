package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

/** 会话置顶消息 */
@Serializable
data class PinnedMessage(
    val messageId: String = "",
    val senderName: String = "",
    val type: String = "text",
    val content: String = ""
)
