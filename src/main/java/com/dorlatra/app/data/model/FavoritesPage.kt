/*
 * One page of favorites plus a total, empty when missing.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class FavoritesPage(
    val items: List<Collection> = emptyList(),
    val total: Int = 0
)
