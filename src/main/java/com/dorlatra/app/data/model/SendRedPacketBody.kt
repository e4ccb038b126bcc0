/*
 * Red packet request: conversation, amount, count and greeting, all required.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SendRedPacketBody(
    val conversationId: String,
    val amount: Int,
    val count: Int,
    val greeting: String
)
