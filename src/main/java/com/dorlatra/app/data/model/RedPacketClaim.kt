/*
 * One claim on a red packet: the claimer and the amount.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class RedPacketClaim(
    val userId: String = "",
    val username: String = "",
    val amount: Int = 0
)
