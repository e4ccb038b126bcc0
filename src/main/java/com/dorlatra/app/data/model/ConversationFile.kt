package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

/** 会话文件总览条目 */
@Serializable
data class ConversationFile(
    val id: String = "",
    val type: String = "file",
    val content: String = "",
    val file_url: String = "",
    val created_at: Long = 0,
    val senderName: String = ""
)
