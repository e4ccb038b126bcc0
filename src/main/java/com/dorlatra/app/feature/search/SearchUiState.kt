/*
 * Holds the search screen's state: the typed query, a loading flag, the results and an error text.
 */
package com.dorlatra.app.feature.search

import com.dorlatra.app.data.model.SearchResult

data class SearchUiState(
    val query: String = "",
    val loading: Boolean = false,
    val results: List<SearchResult> = emptyList(),
    val error: String? = null,
)
