/*
 * One page of comments; missing fields decode as an empty, final page.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class MomentCommentsPage(
    val items: List<MomentComment> = emptyList(),
    val total: Int = 0,
    val hasMore: Boolean = false
)
