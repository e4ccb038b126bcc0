package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

/** 通话记录 */
@Serializable
data class CallLog(
    val id: String = "",
    val peerId: String = "",
    val peerName: String = "",
    val peerAvatar: String = "",
    /** "audio" or "video" */
    val type: String = "audio",
    val duration: Int = 0,
    val created_at: Long = 0
)
