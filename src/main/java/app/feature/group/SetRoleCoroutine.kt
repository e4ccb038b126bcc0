/*
 * Changes one member's role through the repository. On success it patches only that member in the
 * UI state instead of reloading the group; on failure it stores a formatted error.
 */
package app.feature.group

import com.dorlatra.app.data.model.GroupMember
import com.dorlatra.app.feature.group.GroupInfoViewModel
import app.util.ErrorMessages
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

// Changes a member's role, then applies the new role to the member list in the UI state.
suspend fun setRoleCoroutine(scope: CoroutineScope, viewModel: GroupInfoViewModel, m: GroupMember, role: String) {
    runCatching { viewModel.groupRepository.setRole(viewModel.conversationId, m.id, role) }
        .onSuccess {
            viewModel._uiState.update {
                // If members is null, this gives an empty list; if info itself is null, the copy
                // below leaves it null.
                val updated = it.info?.members?.map { gm ->
                    if (gm.id == m.id) gm.copy(role = role) else gm
                }.orEmpty()
                it.copy(info = it.info?.copy(members = updated))
            }
        }
        .onFailure {
            viewModel._uiState.update { s ->
                s.copy(error = ErrorMessages.format("设置角色失败", it))
            }
        }
}
