/*
 * A like or comment notice on a moment; actor and moment default to newly built instances, and
 * commentContent defaults to empty text.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class MomentNotification(
    val id: String = "",
    /** "like" or "comment" */
    val type: String = "",
    val actor: MomentNotifActor = MomentNotifActor(),
    val commentContent: String = "",
    /** epoch seconds */
    val createdAt: Long = 0,
    val moment: MomentNotifMoment = MomentNotifMoment()
)
