/*
 * Phone change request: the new phone plus a password.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UpdatePhoneRequest(val phone: String, val password: String)
