/*
 * Sends the selected ids from the given UI state snapshot as one invite for the conversation.
 * Saving is cleared on both outcomes: success also sets done, and failure stores a described
 * error.
 */
package app.feature.group

import com.dorlatra.app.data.model.InviteBody
import com.dorlatra.app.feature.group.InviteMembersViewModel
import kotlinx.coroutines.flow.update
import app.util.describeError

suspend fun inviteMembers(viewModel: InviteMembersViewModel, contents: InviteMembersUiState) {
    runCatching {
        viewModel.groupRepository.api.invite(viewModel.conversationId, InviteBody(contents.selectedIds.toList()))
    }.onSuccess {
        viewModel._uiState.update { current -> current.copy(saving = false, done = true) }
    }.onFailure { error ->
        viewModel._uiState.update { current ->
            current.copy(
                saving = false,
                error = describeError("邀请失败", error)
            )
        }
    }
}
