/*
 * New comment text, optionally replying to a user id.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class MomentCommentBody(val content: String, val replyToUserId: String? = null)
