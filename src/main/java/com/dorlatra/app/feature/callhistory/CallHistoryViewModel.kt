/*
 * Loads up to 100 call logs into a StateFlow on creation and on each load call, and turns a tapped
 * row into a one-shot openChat target. openChat asks ContactRepository for the conversation with
 * the call's peer and publishes a ConversationTarget. chatOpened resets that target to null; until
 * it is called, the same target stays set. A failure on either path sets a formatted error, which
 * consumeError clears.
 */
package com.dorlatra.app.feature.callhistory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.compose.screens.CallHistoryUiState
import app.contacts.ui.ConversationTarget
import com.dorlatra.app.data.model.CallLog
import app.gallery.MediaUrlResolver
import app.util.ErrorMessages
import dagger.hilt.android.lifecycle.HiltViewModel
import data.repository.ContactRepository
import data.repository.ProfileRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** My calls, latest first. */
@HiltViewModel
class CallHistoryViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val contactRepository: ContactRepository,
    private val mediaUrlResolver: MediaUrlResolver
) : ViewModel() {
    val _uiState = MutableStateFlow(CallHistoryUiState())
    val uiState: StateFlow<CallHistoryUiState> = _uiState

    init {
        load()
    }

    fun load() {
        _uiState.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            // Asks for at most 100 logs; a failure keeps the logs already shown and only sets the
            // error.
            runCatching { profileRepository.api.callLogs(100) }
                .onSuccess { logs -> _uiState.update { it.copy(logs = logs, loading = false) } }
                .onFailure { e -> _uiState.update { it.copy(loading = false, error = ErrorMessages.format("加载失败", e)) } }
        }
    }

    fun resolveUrl(url: String): String = mediaUrlResolver.resolve(url)

    fun consumeError() = _uiState.update { it.copy(error = null) }

    /** The chat a tapped call row opens: the conversation with that call's peer, once the server has it. */
    val _openChat = MutableStateFlow<ConversationTarget?>(null)
    val openChat: StateFlow<ConversationTarget?> = _openChat

    fun openChat(log: CallLog) {
        viewModelScope.launch {
            // A failure leaves openChat unchanged and reports through the shared error field
            // instead.
            runCatching { contactRepository.openConversation(log.peerId) }
                .onSuccess { id -> _openChat.value = ConversationTarget(id, log.peerName, log.peerId) }
                .onFailure { e -> _uiState.update { it.copy(error = ErrorMessages.format("发起聊天失败", e)) } }
        }
    }

    fun chatOpened() {
        _openChat.value = null
    }
}
