/*
 * Claim reply carrying an amount; a missing field decodes as 0.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ClaimRedPacketResponse(val amount: Int = 0)
