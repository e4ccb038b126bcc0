/*
 * Watches repository update events and raises a flag in the view model's UI state when one names
 * this conversation; readers of that state decide how to react.
 */
package app.feature.group

import com.dorlatra.app.feature.group.GroupInfoViewModel

import kotlinx.coroutines.flow.update

class ConversationUpdateCollector(
    private val viewModel: GroupInfoViewModel // 所属 ViewModel
) {

    // 收集会话变更事件：仅在本群 id 匹配时才置 conversationUpdated=true
    suspend fun run() {
        // The flag is only ever set to true here, so repeated matching events leave it true.
        viewModel.groupRepository.updateEvents.collect { id ->
            if (id == viewModel.conversationId) viewModel._uiState.update { it.copy(conversationUpdated = true) }
        }
    }
}
