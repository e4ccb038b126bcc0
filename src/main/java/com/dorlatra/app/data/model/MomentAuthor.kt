/*
 * A moment author's id, name and avatar, empty strings by default.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class MomentAuthor(
    val id: String = "",
    val username: String = "",
    val avatar: String = ""
)
