/*
 * Keeps the friend-request screen's state in a StateFlow and changes it by copying. refresh
 * fetches received and sent requests. handle accepts or rejects one request, using processingIds
 * to block repeat taps. Each friendRequestUpdates emission hands the view model to
 * loadFriendRequests.
 */
package com.dorlatra.app.feature.contacts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorlatra.app.data.model.FriendRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import app.gallery.MediaUrlResolver
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import data.repository.ContactRepository
import app.contacts.ui.FriendRequestsUiState
import app.contacts.ui.loadFriendRequests

@HiltViewModel
class FriendRequestsViewModel @Inject constructor(
    val contactRepository: ContactRepository,
    private val mediaUrlResolver: MediaUrlResolver
) : ViewModel() {
    /**
     * Starts with loading = true and empty lists, so the screen shows a loading state until the
     * first fetch ends.
     */
    val _uiState = MutableStateFlow(
        FriendRequestsUiState(
            loading = true,
            requests = emptyList(),
            sentRequests = emptyList(),
            processingIds = emptySet(),
            error = null
        )
    )
    val uiState: StateFlow<FriendRequestsUiState> = _uiState.asStateFlow()

    init {
        refresh()
        // Reload the list whenever the repository reports a change to friend requests
        viewModelScope.launch {
            // Collection stays active for as long as viewModelScope does.
            contactRepository.friendRequestUpdates.collect { loadFriendRequests(this@FriendRequestsViewModel) }
        }
    }

    fun resolveUrl(url: String): String = mediaUrlResolver.resolve(url)

    /**
     * An error stays in the state until this resets it to null.
     */
    fun consumeError() {
        _uiState.update { it.copy(error = null) }
    }

    fun refresh() {
        // Sets loading and clears any old error before the fetch starts.
        _uiState.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            runCatching {
                // Both calls run one after the other. If either fails, onFailure gets it, and the
                // lists already held stay unchanged.
                val received = contactRepository.listFriendRequests()
                val sent = contactRepository.listMySentFriendRequests()
                received to sent
            }.onSuccess { (received, sent) ->
                _uiState.update {
                    it.copy(requests = received, sentRequests = sent, loading = false, error = null)
                }
            }.onFailure { err ->
                _uiState.update {
                    // The fixed text is used only when the exception has no message.
                    it.copy(loading = false, error = err.message ?: "获取验证信息失败")
                }
            }
        }
    }

    fun handle(request: FriendRequest, accept: Boolean) {
        // If a request id is still in flight, a second call for it returns without doing anything.
        if (_uiState.value.processingIds.contains(request.id)) return
        _uiState.update { it.copy(processingIds = it.processingIds + request.id) }
        viewModelScope.launch {
            runCatching {
                contactRepository.handleFriendRequest(requestId = request.id, accept = accept)
            }.onSuccess {
                // On success, the request is dropped from the received list here without a reload.
                // sentRequests stays untouched.
                _uiState.update { state ->
                    state.copy(
                        processingIds = state.processingIds - request.id,
                        requests = state.requests.filterNot { r -> r.id == request.id }
                    )
                }
            }.onFailure { err ->
                _uiState.update { state ->
                    state.copy(
                        processingIds = state.processingIds - request.id,
                        error = err.message ?: if (accept) "同意失败" else "拒绝失败"
                    )
                }
            }
        }
    }
}
