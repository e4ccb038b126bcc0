/*
 * Keeps the search screen's state in one StateFlow. Typing only stores the query and sends
 * nothing. search() trims the query, asks the repository, and turns the answer into results or a
 * formatted error. Each change goes through update, which copies the previous state.
 */
package com.dorlatra.app.feature.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.gallery.MediaUrlResolver
import app.util.ErrorMessages
import dagger.hilt.android.lifecycle.HiltViewModel
import data.repository.SearchRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Search over my conversations: messages by their text, private chats by the other user's name. */
@HiltViewModel
class SearchViewModel @Inject constructor(
    private val searchRepository: SearchRepository,
    private val mediaUrlResolver: MediaUrlResolver
) : ViewModel() {
    private val _uiState = MutableStateFlow(SearchUiState())
    val uiState: StateFlow<SearchUiState> = _uiState.asStateFlow()

    fun onQueryChange(query: String) = _uiState.update { it.copy(query = query) }

    fun search() {
        val query = _uiState.value.query.trim()
        // A blank query such as "  " clears the results and the error without any request, and
        // loading is left as it was.
        if (query.isEmpty()) return _uiState.update { it.copy(results = emptyList(), error = null) }
        // Loading is set before the coroutine starts, so the screen shows it at once; the earlier
        // results stay until the answer replaces them.
        _uiState.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            // runCatching turns any thrown exception into the error text, prefixed with a fixed
            // message; the results are not touched on failure.
            runCatching { searchRepository.search(query) }
                .onSuccess { results -> _uiState.update { it.copy(loading = false, results = results) } }
                .onFailure { e -> _uiState.update { it.copy(loading = false, error = ErrorMessages.format("搜索失败", e)) } }
        }
    }
}
