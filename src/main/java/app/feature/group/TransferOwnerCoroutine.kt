/*
 * Moves group ownership to one member through the repository. On success it reloads the whole
 * group through refresh rather than patching state locally; on failure it stores a formatted error
 * in the UI state.
 */
package app.feature.group

import com.dorlatra.app.data.model.GroupMember
import com.dorlatra.app.feature.group.GroupInfoViewModel
import app.util.ErrorMessages
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

// Hands group ownership to the given member, then reloads the group.
suspend fun transferOwnerCoroutine(scope: CoroutineScope, viewModel: GroupInfoViewModel, m: GroupMember) {
    runCatching { viewModel.groupRepository.transferOwner(viewModel.conversationId, m.id) }
        .onSuccess { viewModel.refresh() }
        .onFailure {
            viewModel._uiState.update { s ->
                s.copy(error = ErrorMessages.format("转让群主失败", it))
            }
        }
}
