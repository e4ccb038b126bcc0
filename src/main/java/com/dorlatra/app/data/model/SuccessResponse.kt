/*
 * Serializable success flag; decoding input that lacks the key yields true.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SuccessResponse(val success: Boolean = true)
