/*
 * Optional group switches; a null flag carries no value for that setting.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ManageBody(
    val muteAll: Boolean? = null,
    val noPrivateChat: Boolean? = null,
    val noAddFriend: Boolean? = null
)
