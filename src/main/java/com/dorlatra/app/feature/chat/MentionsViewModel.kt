/*
 * Holds the mentions list's UI state in a state flow and starts loading on request. The first page
 * goes through a load job; further pages go through a coroutine that is given the state seen at
 * the call. Both methods set their busy flag before launching, so clearing it is left to the
 * launched work.
 */
package com.dorlatra.app.feature.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.ui.LoadMentionsJob
import app.chat.ui.MentionsUiState
import app.chat.ui.loadMoreMentionsCoroutine
import dagger.hilt.android.lifecycle.HiltViewModel
import data.repository.ChatRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The messages that @mention me, 20 a page. */
@HiltViewModel
class MentionsViewModel @Inject constructor(
    val chatRepository: ChatRepository
) : ViewModel() {
    val _uiState = MutableStateFlow(MentionsUiState())
    val uiState: StateFlow<MentionsUiState> = _uiState.asStateFlow()

    fun loadFirst() {
        _uiState.update { it.copy(loading = true, error = null) }
        viewModelScope.launch { LoadMentionsJob(this@MentionsViewModel).run() }
    }

    fun loadMore() {
        val ui = _uiState.value
        // A further page request is dropped while either load runs or once hasMore is false, so
        // overlapping page loads can't start.
        if (ui.loading || ui.loadingMore || !ui.hasMore) return
        _uiState.update { it.copy(loadingMore = true) }
        // Passes the snapshot taken before loadingMore was set, so the coroutine sees the list and
        // paging fields as they were at the tap.
        viewModelScope.launch { loadMoreMentionsCoroutine(ui) }
    }
}
