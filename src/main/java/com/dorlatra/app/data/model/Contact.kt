/*
 * Serializable contact whose id is the other user's id, with a display-name fallback.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

/** 联系人（id 为对方用户 id） */
@Serializable
data class Contact(
    val id: String = "",
    val username: String = "",
    val avatar: String = "",
    val remark: String? = null,
    /** "online" or "offline" */
    val status: String = ""
) {
    val userId: String get() = id
    /**
     * A blank remark counts as none, so a remark of "  " shows the username.
     */
    val displayName: String get() = remark?.ifBlank { null } ?: username
}
