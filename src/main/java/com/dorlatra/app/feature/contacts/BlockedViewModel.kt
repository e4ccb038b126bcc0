/*
 * Shows the blocked users, loaded once by a helper started on creation, and lets the screen
 * unblock, delete or block a user. Delete and block call the contact API directly. They report
 * failures as a formatted message in error, which consumeError clears after it is shown.
 */
package com.dorlatra.app.feature.contacts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contacts.ui.BlockedUiState
import app.contacts.ui.LoadBlockedContactsContinuation
import app.contacts.ui.unblockContactCoroutine
import app.gallery.MediaUrlResolver
import app.util.ErrorMessages
import com.dorlatra.app.data.model.Contact
import dagger.hilt.android.lifecycle.HiltViewModel
import data.repository.ContactRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The users I blocked. */
@HiltViewModel
class BlockedViewModel @Inject constructor(
    val contactRepository: ContactRepository,
    private val localDatabase: MediaUrlResolver
) : ViewModel() {
    val _uiState = MutableStateFlow(BlockedUiState())
    val uiState: StateFlow<BlockedUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch { LoadBlockedContactsContinuation(this@BlockedViewModel) }
    }

    fun consumeError() {
        _uiState.update { it.copy(error = null) }
    }

    /**
     * Delegates to the injected resolver held as localDatabase.
     */
    fun resolveUrl(url: String): String? = localDatabase.resolve(url)

    fun unblock(user: Contact) {
        viewModelScope.launch { unblockContactCoroutine(this@BlockedViewModel, user) }
    }

    /** Deletes the friend too; the row goes. */
    fun delete(user: Contact) {
        viewModelScope.launch {
            // On success the user is removed from the local list by id, without a reload; on
            // failure the list stays and only error is set.
            runCatching { contactRepository.api.deleteContact(user.id) }
                .onSuccess { _uiState.update { s -> s.copy(users = s.users.filter { it.id != user.id }) } }
                .onFailure { e -> _uiState.update { it.copy(error = ErrorMessages.format("删除失败", e)) } }
        }
    }

    fun block(user: Contact) {
        viewModelScope.launch {
            // Success leaves the state as it is; only a failure is reflected, through error.
            runCatching { contactRepository.api.block(user.id) }
                .onFailure { e -> _uiState.update { it.copy(error = ErrorMessages.format("拉黑失败", e)) } }
        }
    }
}
