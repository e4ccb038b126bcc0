/*
 * Invite code with its invited count and invitee list, empty by default.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class InviteInfo(
    val code: String = "",
    val invitedCount: Int = 0,
    val invitees: List<Invitee> = emptyList()
)
