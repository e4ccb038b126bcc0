/*
 * Red packet details: sender, greeting, claimed_count out of total_count, and the list of claims.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class RedPacketDetail(
    val id: String = "",
    val senderName: String = "",
    val greeting: String = "",
    val claimed_count: Int = 0,
    val total_count: Int = 0,
    val claims: List<RedPacketClaim> = emptyList()
)
