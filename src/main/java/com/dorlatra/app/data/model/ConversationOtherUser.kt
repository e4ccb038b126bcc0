package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

/** 会话中的另一方用户 */
@Serializable
data class ConversationOtherUser(
    val id: String = "",
    val username: String = "",
    val avatar: String = ""
)
