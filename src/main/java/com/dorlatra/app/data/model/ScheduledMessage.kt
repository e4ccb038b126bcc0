package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

/** 定时消息 */
@Serializable
data class ScheduledMessage(
    val id: String = "",
    val conversationId: String = "",
    val content: String = "",
    /** epoch seconds */
    val send_at: Long = 0
)
