package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

/** 我发出的好友请求 */
@Serializable
data class SentRequest(
    val id: String = "",
    val username: String = "",
    val avatar: String = "",
    val status: String = ""
)
