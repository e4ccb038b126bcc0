/*
 * Unblocks a user through the contact repository, then updates the blocked-list state. On success
 * that user is removed by id. On failure the list stays unchanged and a formatted error message is
 * set.
 */
package app.contacts.ui

import app.util.ErrorMessages
import com.dorlatra.app.data.model.BlockedUser
import com.dorlatra.app.feature.contacts.BlockedViewModel
import kotlinx.coroutines.flow.update

internal suspend fun unblockContactCoroutine(viewModel: BlockedViewModel, user: BlockedUser): Unit = runCatching {
    viewModel.contactRepository.unblock(user.id)
}.fold(
    onSuccess = {
        viewModel._uiState.update { current ->
            current.copy(users = current.users.filterNot { it.id == user.id })
        }
    },
    onFailure = { error ->
        viewModel._uiState.update { current ->
            current.copy(error = ErrorMessages.format("移出黑名单失败", error))
        }
    }
)
