/*
 * User search hit with id, username and avatar, empty by default.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SearchUser(
    val id: String = "",
    val username: String = "",
    val avatar: String = ""
)
