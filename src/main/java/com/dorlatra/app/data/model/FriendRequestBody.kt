/*
 * Friend request to a user id, with an empty message by default.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class FriendRequestBody(val userId: String, val message: String = "")
