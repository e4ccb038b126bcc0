/*
 * Scheduled text for a conversation; send_at is in epoch seconds.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ScheduleMessageBody(
    val conversationId: String,
    val content: String,
    /** epoch seconds */
    val send_at: Long
)
