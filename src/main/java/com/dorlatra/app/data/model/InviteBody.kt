/*
 * Request body listing the user ids to invite.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class InviteBody(val userIds: List<String>)
