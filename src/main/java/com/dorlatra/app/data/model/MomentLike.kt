/*
 * One like on a moment: the liker's id and username.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class MomentLike(val user_id: String = "", val username: String = "")
