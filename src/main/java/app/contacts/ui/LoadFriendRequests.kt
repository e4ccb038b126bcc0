/*
 * Loads received then sent friend requests in sequence, writing each result into the view model's
 * UI state.
 */
package app.contacts.ui

import app.util.ErrorMessages
import com.dorlatra.app.feature.contacts.FriendRequestsViewModel
import kotlinx.coroutines.flow.update

internal suspend fun loadFriendRequests(viewModel: FriendRequestsViewModel) {
    // Loading is cleared on both outcomes; a failure keeps the previous requests and only sets the
    // error.
    runCatching { viewModel.contactRepository.api.receivedRequests() }
        .onSuccess { requests -> viewModel._uiState.update { it.copy(loading = false, requests = requests) } }
        .onFailure { throwable -> viewModel._uiState.update { it.copy(loading = false, error = ErrorMessages.format("加载失败", throwable)) } }
    // Failures while loading sent requests are ignored.
    runCatching { viewModel.contactRepository.api.sentRequests() }
        .onSuccess { sentRequests -> viewModel._uiState.update { it.copy(sentRequests = sentRequests) } }
}
