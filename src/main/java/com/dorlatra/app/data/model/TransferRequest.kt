/*
 * Transfer to a user: amount required, note empty by default.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class TransferRequest(
    val toUserId: String,
    val amount: Int,
    val note: String = ""
)
