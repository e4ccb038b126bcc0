/*
 * Recharge reply with balance and recharged amount, both 0 by default.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class RechargeResponse(val balance: Int = 0, val recharged: Int = 0)
