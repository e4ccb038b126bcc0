/*
 * Serializable record of one group member, with the role defaulting to "member".
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class GroupMember(
    val id: String,
    val username: String = "",
    val avatar: String = "",
    val role: String = "member",
    val groupNickname: String? = null
) {
    /**
     * A null or blank group nickname falls back to the username.
     */
    val displayName: String get() = groupNickname?.ifBlank { null } ?: username
}
