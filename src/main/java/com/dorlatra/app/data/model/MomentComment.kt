/*
 * A moment comment with author, a reply-to name that defaults to empty, and an epoch-second time.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class MomentComment(
    val id: String = "",
    val user_id: String = "",
    val username: String = "",
    val reply_to_username: String = "",
    val content: String = "",
    /** epoch seconds */
    val created_at: Long = 0
)
