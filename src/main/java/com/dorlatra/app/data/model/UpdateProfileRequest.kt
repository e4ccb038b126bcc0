/*
 * Profile update body; both username and bio are required.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UpdateProfileRequest(val username: String, val bio: String)
