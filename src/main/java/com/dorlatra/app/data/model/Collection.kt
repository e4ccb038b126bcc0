package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

/** 收藏条目 */
@Serializable
data class Collection(
    val id: String = "",
    /** text, image, file or video */
    val type: String = "text",
    val content: String = "",
    val extra: CollectionExtra = CollectionExtra()
)
