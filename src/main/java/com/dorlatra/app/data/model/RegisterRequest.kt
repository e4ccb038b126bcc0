/*
 * Bundles phone, password, username and invite code into one serializable value.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails unless all four are present.
 */
@Serializable
data class RegisterRequest(
    val phone: String,
    val password: String,
    val username: String,
    val inviteCode: String,
)
