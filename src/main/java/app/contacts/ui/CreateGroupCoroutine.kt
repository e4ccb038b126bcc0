/*
 * Creates a group from the given name and a copied list of the selected contacts. On success it
 * publishes the resulting conversation to the view model's _created. On failure it stores a
 * formatted error message in the UI state.
 */
package app.contacts.ui

import app.util.ErrorMessages

import com.dorlatra.app.feature.contacts.CreateGroupViewModel

import kotlinx.coroutines.flow.update

class CreateGroupCoroutine(
    private val viewModel: CreateGroupViewModel,
    private val groupName: String,
    private val initialState: CreateGroupUiState,
) {
    suspend fun run() {
        val result = runCatching {
            // toList snapshots the selection, so later changes to the selection do not affect this
            // request.
            viewModel.contactRepository.createGroup(groupName, initialState.selected.toList())
        }
        result.onSuccess { conversation -> viewModel._created.value = conversation }
        result.onFailure { e -> viewModel._uiState.update { it.copy(error = ErrorMessages.format("创建群聊失败", e)) } }
    }
}
