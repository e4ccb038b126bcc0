/*
 * Deletes one contact through the view model's repository API and mirrors the outcome in the view
 * model's UI state: success removes the contact by id, and failure stores a formatted error.
 */
package app.contacts.ui

import app.util.ErrorMessages
import com.dorlatra.app.data.model.Contact
import com.dorlatra.app.feature.contacts.ContactsViewModel
import kotlinx.coroutines.flow.update

class DeleteContactCoroutine(
    val viewModel: ContactsViewModel,
    val contact: Contact,
) {
    // Deletes the contact remotely, then drops it from the list or reports the error.
    suspend fun run() {
        runCatching { viewModel.contactRepository.api.deleteContact(contact.id) }
            .onSuccess {
                // update applies the filter to the current state, so other changes to the state
                // are kept; every entry sharing this id is dropped.
                viewModel._uiState.update { s ->
                    s.copy(contacts = s.contacts.filter { it.id != contact.id })
                }
            }
            .onFailure { e ->
                viewModel._uiState.update {
                    it.copy(error = ErrorMessages.format("删除好友失败", e))
                }
            }
    }
}
