/*
 * Bridges repository refresh events to the view model's refresh for this conversation.
 */
package app.feature.group

import com.dorlatra.app.feature.group.GroupInfoViewModel

class ConversationRefreshCollector(
    private val viewModel: GroupInfoViewModel // 所属 ViewModel
) {

    // 收集刷新事件：仅在本群 id 匹配时才调 refresh()
    suspend fun run() {
        // collect suspends until the flow ends or the calling coroutine is cancelled, so run does
        // not return while events keep arriving.
        viewModel.groupRepository.refreshEvents.collect { id ->
            if (id == viewModel.conversationId) viewModel.refresh()
        }
    }
}
