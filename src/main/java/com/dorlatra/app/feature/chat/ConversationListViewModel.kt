/*
 * Backs the conversation list. It loads conversations on creation, reloads them whenever the
 * repository emits a conversation event, and keeps a per-conversation presence map built from
 * presence events. Pin, mute, read, clear and open go through helper jobs that receive this view
 * model. Unread and delete go through action, which reloads on success and puts a formatted error
 * in the state on failure. Each operation runs in its own coroutine in viewModelScope, so several
 * may overlap.
 */
package com.dorlatra.app.feature.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.ui.ClearConversationAction
import app.chat.ui.MarkConversationReadJob
import app.chat.ui.ConversationListUiState
import app.chat.ui.LoadConversationsCoroutine
import app.chat.ui.MuteConversationAction
import app.chat.ui.PinConversationAction
import app.chat.ui.openConversationJob
import app.events.ConnectionState
import app.gallery.MediaUrlResolver
import app.util.ErrorMessages
import com.dorlatra.app.data.model.Conversation
import dagger.hilt.android.lifecycle.HiltViewModel
import data.repository.ChatRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import session.SessionManager
import store.ConversationCache

@HiltViewModel
class ConversationListViewModel @Inject constructor(
    val chatRepository: ChatRepository,
    private val sessionManager: SessionManager,
    private val mediaUrlResolver: MediaUrlResolver,
    @JvmField val draftStore: ConversationCache
) : ViewModel() {
    @JvmField
    val _uiState = MutableStateFlow(ConversationListUiState())
    val uiState: StateFlow<ConversationListUiState> = _uiState.asStateFlow()

    /** Shown in the title: "收取中…" while connecting, "未连接" when offline. */
    val socketStatus: StateFlow<ConnectionState> = chatRepository.connectionState

    init {
        refresh()
        // Every conversation event triggers a full reload rather than a patch of the list.
        viewModelScope.launch { chatRepository.conversationEvents.collect { refresh() } }
        viewModelScope.launch {
            chatRepository.presenceEvents.collect { e ->
                _uiState.update { s ->
                    val ids = s.conversations.filter { it.otherUser?.id == e.userId }.map { it.id }
                    // The map plus overwrites existing keys and keeps the rest, so a status stays
                    // until a later event for that user replaces it.
                    s.copy(presenceById = s.presenceById + ids.associateWith { if (e.online) "online" else "offline" })
                }
            }
        }
    }

    fun refresh() {
        // The loader object is passed as the coroutine's block, and each call starts a new load.
        viewModelScope.launch(block = LoadConversationsCoroutine(this))
    }

    fun togglePin(conversation: Conversation) {
        // The new pin state is the negation of the flag on the passed conversation object, not of
        // the one in the current list.
        viewModelScope.launch { PinConversationAction(this@ConversationListViewModel, conversation, !conversation.isPinned)() }
    }

    fun toggleMute(conversation: Conversation) {
        viewModelScope.launch { MuteConversationAction(this@ConversationListViewModel, conversation, !conversation.isMuted).run() }
    }

    fun markConversationRead(conversation: Conversation) {
        viewModelScope.launch {
            MarkConversationReadJob(this@ConversationListViewModel, conversation)
            refresh()
        }
    }

    fun markConversationUnread(conversation: Conversation) {
        viewModelScope.launch { action("操作失败") { chatRepository.api.markUnread(conversation.id) } }
    }

    fun clearConversation(conversation: Conversation) {
        viewModelScope.launch { ClearConversationAction(this@ConversationListViewModel, conversation).run() }
    }

    fun deleteConversation(conversation: Conversation) {
        viewModelScope.launch { action("删除失败") { chatRepository.api.deleteConversation(conversation.id) } }
    }

    /** Opens the file helper (the chat with oneself). */
    fun openFileHelper(onOpen: (String) -> Unit) {
        viewModelScope.launch { openConversationJob(this@ConversationListViewModel, onOpen) }
    }

    fun resolveUrl(url: String?): String? = url?.let(mediaUrlResolver::resolve)

    /**
     * Success triggers refresh so the list is reloaded; on failure the list is left unchanged and
     * only error is set.
     */
    private suspend fun action(failure: String, block: suspend () -> Unit) {
        runCatching { block() }
            .onSuccess { refresh() }
            .onFailure { e -> _uiState.update { it.copy(error = ErrorMessages.format(failure, e)) } }
    }
}
