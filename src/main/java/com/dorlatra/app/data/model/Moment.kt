package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

/** 朋友圈动态 */
@Serializable
data class Moment(
    val id: String = "",
    val user_id: String = "",
    val author: MomentAuthor = MomentAuthor(),
    val content: String = "",
    val images: List<String> = emptyList(),
    /** epoch seconds */
    val created_at: Long = 0,
    val likes: List<MomentLike> = emptyList(),
    val liked: Boolean = false,
    val likeCount: Int = 0,
    val comments: List<MomentComment> = emptyList(),
    val commentCount: Int = 0
)
