/*
 * Keeps the favourites screen's state: the list for the chosen type, loaded at creation, and a
 * separate searchResults list for the current query within that type. Changing the type reloads
 * the list and reruns the search. Changing the query only reruns the search, cancelling the one
 * before it. A deletion removes the item from both lists once the server accepts it.
 */
package com.dorlatra.app.feature.favorites

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.gallery.MediaUrlResolver
import app.util.ErrorMessages
import com.dorlatra.app.data.model.Collection
import dagger.hilt.android.lifecycle.HiltViewModel
import data.repository.FavoritesRepository
import favorites.FavoritesUiState
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** My favourites: all of one type, or the matches of a search. */
@HiltViewModel
class FavoritesViewModel @Inject constructor(
    private val favoritesRepository: FavoritesRepository,
    private val localDatabase: MediaUrlResolver
) : ViewModel() {
    private val _uiState = MutableStateFlow(FavoritesUiState())
    val uiState: StateFlow<FavoritesUiState> = _uiState.asStateFlow()
    /**
     * The running search, kept so that a newer query can cancel it.
     */
    private var searchJob: Job? = null

    init {
        load()
    }

    private fun load() {
        // The type is captured at launch so the reply can be matched against the state when it
        // arrives.
        val type = _uiState.value.type
        viewModelScope.launch {
            // A reply for a type the user has since left is dropped. For example, an old load
            // finishing after setType to another type leaves the state alone, and loading stays
            // true until the new type's own load returns.
            runCatching { favoritesRepository.searchFavorites(null, type) }
                .onSuccess { items -> _uiState.update { if (it.type == type) it.copy(loading = false, items = items) else it } }
                .onFailure { e -> _uiState.update { it.copy(loading = false, error = ErrorMessages.format("加载收藏失败", e)) } }
        }
    }

    private fun search() {
        // Query and type are read together, so the search uses one consistent state.
        val (query, type) = _uiState.value.let { it.query.trim() to it.type }
        searchJob?.cancel()
        // An empty query clears the results to null, meaning no search is shown, rather than
        // searching everything.
        if (query.isEmpty()) {
            _uiState.update { it.copy(searchResults = null, searching = false) }
            return
        }
        _uiState.update { it.copy(searching = true) }
        searchJob = viewModelScope.launch {
            // Cancellation is rethrown, so a superseded search writes no error and doesn't clear
            // the searching flag the newer search set.
            runCatching { favoritesRepository.searchFavorites(query, type) }
                .onSuccess { found -> _uiState.update { it.copy(searching = false, searchResults = found) } }
                .onFailure { e ->
                    if (e is CancellationException) throw e
                    _uiState.update { it.copy(searching = false, error = ErrorMessages.format("搜索失败", e)) }
                }
        }
    }

    fun setQuery(query: String) {
        _uiState.update { it.copy(query = query) }
        search()
    }

    fun setType(type: String) {
        // Loading is set before load() so the screen shows the reload; the old items stay until
        // the reply arrives.
        _uiState.update { it.copy(type = type, loading = true) }
        load()
        // search() reads the new type from the state, so an active query is rerun within it.
        search()
    }

    fun delete(item: Collection) {
        viewModelScope.launch {
            runCatching { favoritesRepository.delete(item.id) }
                .onSuccess {
                    // Removes the item by id from the list and, when a search is showing, from its
                    // results too.
                    _uiState.update { s ->
                        s.copy(items = s.items.filter { it.id != item.id }, searchResults = s.searchResults?.filter { it.id != item.id })
                    }
                }
                .onFailure { e -> _uiState.update { it.copy(error = ErrorMessages.format("删除失败", e)) } }
        }
    }

    fun consumeError() {
        _uiState.update { it.copy(error = null) }
    }

    fun resolveUrl(url: String): String = localDatabase.resolve(url)
}
