package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

/** 红包消息的 content */
@Serializable
data class RedPacketContent(
    val packetId: String = "",
    val greeting: String = ""
)
