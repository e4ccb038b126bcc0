/*
 * Request body carrying one target user id.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UserIdBody(val userId: String)
