package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

/** 消息搜索结果 */
@Serializable
data class SearchResult(
    val id: String = "",
    val conversation_id: String = "",
    val convName: String = "",
    /** "private" or "group" */
    val convType: String = "private",
    val otherUser: ConversationOtherUser? = null
)
