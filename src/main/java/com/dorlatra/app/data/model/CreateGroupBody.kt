/*
 * Request body for a new group: its name and member ids.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CreateGroupBody(val name: String, val memberIds: List<String>)
