package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

/** 名片消息的 content */
@Serializable
data class ContactCardContent(
    val userId: String = "",
    val username: String = ""
)
