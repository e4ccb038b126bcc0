package app.feature.group

import com.dorlatra.app.feature.group.GroupInfoViewModel
import kotlinx.coroutines.flow.update
import app.util.describeError

/**
 * Asks the group API to let the user leave the conversation. Success sets left in the UI state,
 * and failure stores a described error there.
 */
suspend fun leaveGroup(viewModel: GroupInfoViewModel) {
    runCatching {
        viewModel.groupRepository.api.leave(viewModel.conversationId)
    }.onSuccess {
        viewModel._uiState.update { current -> current.copy(left = true) }
    }.onFailure { error ->
        viewModel._uiState.update { it.copy(error = describeError("退群失败", error)) }
    }
}
