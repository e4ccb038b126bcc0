/*
 * Fetches the blocked users from the repository API and writes the outcome into the view model's
 * state flow, ending loading on both success and failure.
 */
package app.contacts.ui

import com.dorlatra.app.feature.contacts.BlockedViewModel
import app.util.ErrorMessages
import kotlinx.coroutines.flow.update

internal suspend fun LoadBlockedContactsContinuation(viewModel: BlockedViewModel) {
    runCatching { viewModel.contactRepository.api.blocked() }
        .onSuccess { users ->
            viewModel._uiState.update { it.copy(loading = false, users = users) }
        }.onFailure { error ->
            viewModel._uiState.update {
                // On failure the earlier users list is kept and only a formatted error message is
                // added.
                it.copy(
                    loading = false,
                    error = ErrorMessages.format("加载黑名单失败", error),
                )
            }
        }
}
