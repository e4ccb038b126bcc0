package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

/** 好友标签 */
@Serializable
data class FriendLabel(
    val id: String = "",
    val name: String = "",
    val memberIds: List<String> = emptyList()
)
