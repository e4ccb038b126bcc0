/*
 * Request body carrying a new nickname string.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class NicknameBody(val nickname: String)
