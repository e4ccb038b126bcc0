/*
 * Removes a member through the group API and then updates the local member list instead of
 * reloading it. On failure it stores a described error.
 */
package app.feature.group

import com.dorlatra.app.data.model.GroupMember
import com.dorlatra.app.feature.group.GroupInfoViewModel
import kotlinx.coroutines.flow.update
import app.util.describeError

suspend fun kickMember(viewModel: GroupInfoViewModel, member: GroupMember) {
    runCatching {
        viewModel.groupRepository.api.kick(viewModel.conversationId, member.id)
    }.onSuccess {
        // Drops every member whose id matches. If info is still null, it stays null.
        viewModel._uiState.update { current ->
            current.copy(
                info = current.info?.copy(members = current.info.members.filterNot { item -> item.id == member.id })
            )
        }
    }.onFailure { error ->
        viewModel._uiState.update { current ->
            current.copy(
                error = describeError("移除失败", error)
            )
        }
    }
}
