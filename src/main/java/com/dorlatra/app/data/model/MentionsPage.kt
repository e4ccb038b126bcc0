/*
 * One page of mention items plus a total, empty when missing.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class MentionsPage(
    val items: List<MentionItem> = emptyList(),
    val total: Int = 0
)
