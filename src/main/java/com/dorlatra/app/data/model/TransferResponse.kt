/*
 * Transfer reply with an optional message and a balance, null and 0 by default.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class TransferResponse(
    val message: Message? = null,
    val balance: Int = 0
)
