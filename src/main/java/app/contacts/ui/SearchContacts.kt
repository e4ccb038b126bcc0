/*
 * Runs one contact search and records it in the view model's UI state.
 */
package app.contacts.ui

import app.util.ErrorMessages
import com.dorlatra.app.feature.contacts.AddFriendViewModel
import kotlinx.coroutines.flow.update

internal suspend fun searchContacts(viewModel: AddFriendViewModel, query: String) {
    // Searched becomes true only on success; failure clears searching and sets message, leaving
    // results untouched.
    runCatching { viewModel.contactRepository.api.search(query) }
        .onSuccess { results -> viewModel._uiState.update { it.copy(searching = false, results = results, searched = true) } }
        .onFailure { throwable -> viewModel._uiState.update { it.copy(searching = false, message = ErrorMessages.format("搜索失败", throwable)) } }
}
