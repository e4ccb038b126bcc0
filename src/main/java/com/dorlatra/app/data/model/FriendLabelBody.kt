/*
 * Label name with optional member ids, null when none are given.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class FriendLabelBody(val name: String, val memberIds: List<String>? = null)
