/*
 * Sends one friend request's accept or reject decision and folds the result into the view model's
 * UI state.
 */
package app.contacts.ui

import app.util.ErrorMessages
import com.dorlatra.app.data.model.FriendRequest
import com.dorlatra.app.data.model.HandleRequestBody
import com.dorlatra.app.feature.contacts.FriendRequestsViewModel
import kotlinx.coroutines.flow.update

internal suspend fun handleFriendRequest(viewModel: FriendRequestsViewModel, request: FriendRequest, accept: Boolean) {
    // Either way the id leaves processingIds; only success removes the request, while failure
    // keeps it listed and sets an error.
    runCatching { viewModel.contactRepository.api.handleRequest(request.id, HandleRequestBody(if (accept) "accepted" else "rejected")) }
        .onSuccess { viewModel._uiState.update { current -> current.copy(requests = current.requests.filterNot { it.id == request.id }, processingIds = current.processingIds - request.id) } }
        .onFailure { throwable -> viewModel._uiState.update { current -> current.copy(processingIds = current.processingIds - request.id, error = ErrorMessages.format("操作失败", throwable)) } }
}
