package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

/** 钱包流水 */
@Serializable
data class WalletTransaction(
    val id: String = "",
    val type: String = "",
    val amount: Int = 0,
    val note: String = "",
    val created_at: Long = 0
)
