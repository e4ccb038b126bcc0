/*
 * User profile from the server; wechat_id and bio are nullable, and the other fields default to
 * empty strings.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class User(
    val id: String = "",
    val username: String = "",
    val avatar: String = "",
    val phone: String = "",
    /** v信号 */
    val wechat_id: String? = null,
    val bio: String? = null
)
