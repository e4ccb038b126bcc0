/*
 * Token pair reply; both access and refresh tokens are required.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class TokenResponse(val accessToken: String, val refreshToken: String)
