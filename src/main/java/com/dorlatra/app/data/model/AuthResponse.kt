/*
 * Auth reply holding the user and both tokens, every field required.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AuthResponse(val user: User, val accessToken: String, val refreshToken: String)
