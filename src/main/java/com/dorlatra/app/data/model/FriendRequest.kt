package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

/** 收到的好友请求 */
@Serializable
data class FriendRequest(
    val id: String = "",
    val fromUserId: String = "",
    val username: String = "",
    val avatar: String = "",
    val message: String = "",
    val status: String = ""
)
