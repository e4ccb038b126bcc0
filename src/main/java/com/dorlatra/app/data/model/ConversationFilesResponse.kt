package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

/** 会话文件总览列表及总数 */
@Serializable
data class ConversationFilesResponse(
    val items: List<ConversationFile> = emptyList(),
    val total: Int = 0
)
