package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

/** A moment's like state after a like toggle. */
@Serializable
data class MomentLikeResponse(val liked: Boolean = false, val likeCount: Int = 0)
