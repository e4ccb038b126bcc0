/*
 * Decodes a wallet balance as an Int; a missing field gives 0.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class WalletBalance(val balance: Int = 0)
