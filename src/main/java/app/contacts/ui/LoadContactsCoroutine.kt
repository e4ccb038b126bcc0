package app.contacts.ui

import com.dorlatra.app.feature.contacts.CreateGroupViewModel
import app.util.ErrorMessages
import kotlinx.coroutines.flow.update

/**
 * Loads the contacts into the create-group UI state, or stores an error message if loading fails.
 *
 * @param model the [CreateGroupViewModel]; the loaded contacts and any error are written to
 *   [CreateGroupViewModel._uiState].
 */
internal suspend fun loadContacts(model: CreateGroupViewModel) {
    // Both outcomes clear loading. On failure only error is set, and contacts keeps whatever list
    // it already held.
    Result
        .runCatching { model.contactRepository.api.contacts() }
        .onSuccess { list -> model._uiState.update { it.copy(loading = false, contacts = list) } }
        .onFailure { e ->
            model._uiState.update {
                it.copy(loading = false, error = ErrorMessages.format("加载联系人失败", e))
            }
        }
}
