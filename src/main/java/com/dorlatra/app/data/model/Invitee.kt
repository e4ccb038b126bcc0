/*
 * One invited user's id and username, empty strings by default.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Invitee(val id: String = "", val username: String = "")
