/*
 * Phone update reply holding the phone, empty when missing.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UpdatePhoneResponse(val phone: String = "")
