package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

/** 消息上的一组表情回应 */
@Serializable
data class ReactionGroup(
    val emoji: String = "",
    val count: Int = 0,
    val userIds: List<String> = emptyList(),
    val usernames: List<String> = emptyList()
)
