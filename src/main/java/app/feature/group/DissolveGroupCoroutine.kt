/*
 * Asks the group API to dissolve the conversation. On success it sets left, the same flag
 * leaveGroup sets; on failure it stores a described error.
 */
package app.feature.group

import com.dorlatra.app.feature.group.GroupInfoViewModel
import kotlinx.coroutines.flow.update
import app.util.describeError

suspend fun dissolveGroup(viewModel: GroupInfoViewModel) {
    runCatching {
        viewModel.groupRepository.api.dissolve(viewModel.conversationId)
    }.onSuccess {
        viewModel._uiState.update { current -> current.copy(left = true) }
    }.onFailure { error ->
        viewModel._uiState.update { it.copy(error = describeError("解散失败", error)) }
    }
}
