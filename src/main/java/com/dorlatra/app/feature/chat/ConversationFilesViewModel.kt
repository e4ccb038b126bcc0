/*
 * Keeps one conversation's file list for the selected tab in a StateFlow the screen observes.
 * selectTab, and loadFirst (which reuses the current tab), replace the whole state and run
 * LoadMoreFilesJob for the first page, then clear loading. loadMore runs the same job for a
 * further page of the current tab.
 */
package com.dorlatra.app.feature.chat

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.ui.ChatTab
import app.chat.ui.ConversationFilesUiState
import app.chat.ui.LoadMoreFilesJob
import app.gallery.MediaUrlResolver
import dagger.hilt.android.lifecycle.HiltViewModel
import data.repository.ChatRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The files of a conversation by tab, 30 a page in the server's order. */
@HiltViewModel
class ConversationFilesViewModel @Inject constructor(
    val chatRepository: ChatRepository,
    private val mediaUrlResolver: MediaUrlResolver,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Read once from the navigation arguments; if the key is absent, the id is an empty string
     * rather than null.
     */
    val conversationId: String = savedStateHandle["conversationId"] ?: ""

    val _uiState = MutableStateFlow(ConversationFilesUiState(ChatTab.ALL, true, emptyList(), false, false, 0, null))
    val uiState: StateFlow<ConversationFilesUiState> = _uiState.asStateFlow()

    fun loadFirst() = selectTab(_uiState.value.tab)

    /** Starts the list of [tab] over from its first page. */
    fun selectTab(tab: ChatTab) {
        _uiState.value = ConversationFilesUiState(tab, true, emptyList(), true, false, 0, null)
        viewModelScope.launch {
            LoadMoreFilesJob(_uiState.value, this@ConversationFilesViewModel, tab)
            _uiState.update { it.copy(loading = false) }
        }
    }

    fun loadMore() {
        val ui = _uiState.value
        // Returns early while a first load or another page is in flight, or when hasMore is false,
        // so a list scrolled to its end starts no request.
        if (ui.loading || ui.loadingMore || !ui.hasMore) return
        // Set before the launch so that a second call arriving before the job runs hits the guard
        // above; the job receives the snapshot ui, taken before this update.
        _uiState.update { it.copy(loadingMore = true) }
        viewModelScope.launch { LoadMoreFilesJob(ui, this@ConversationFilesViewModel, ui.tab) }
    }

    /**
     * A null url gives null without calling the resolver.
     */
    fun resolveMediaUrl(url: String?): String? = url?.let(mediaUrlResolver::resolve)
}
