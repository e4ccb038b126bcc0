/*
 * Fills the contacts screen state through two independent requests, first the contact list and
 * then the received requests. Each result is merged into the view model's state with update.
 */
package app.contacts.ui

import app.util.ErrorMessages
import com.dorlatra.app.feature.contacts.ContactsViewModel
import kotlinx.coroutines.flow.update

class ContactsLoader(
    private val viewModel: ContactsViewModel,
) {
    suspend fun load() {
        runCatching { viewModel.contactRepository.api.contacts() }
            .onSuccess { list ->
                val onlineIds = list.filter { it.status == "online" }.map { it.id }
                viewModel._uiState.update {
                    it.copy(loading = false, contacts = list, onlineIds = onlineIds.toSet())
                }
            }
            .onFailure { e ->
                viewModel._uiState.update { it.copy(loading = false, error = ErrorMessages.format("加载联系人失败", e)) }
            }
        // The request count is loaded even when the contact list failed.
        runCatching { viewModel.contactRepository.api.receivedRequests() }
            .onSuccess { reqs ->
                viewModel._uiState.update { it.copy(requestCount = reqs.size) }
            }
    }
}
