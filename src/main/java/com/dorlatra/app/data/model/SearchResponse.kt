/*
 * Search reply wrapping a result list, empty when the field is missing.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SearchResponse(val results: List<SearchResult> = emptyList())
