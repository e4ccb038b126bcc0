package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

/** 转账消息的 content */
@Serializable
data class TransferContent(
    val amount: Int = 0,
    val note: String = ""
)
