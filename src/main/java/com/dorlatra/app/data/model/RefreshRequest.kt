/*
 * Request body holding a refresh token string.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class RefreshRequest(val refreshToken: String)
