/*
 * Loads the next page of conversation files, at most 30, for the requested tab. The offset is the
 * number of items the given state holder already has. The new page is appended to the view model's
 * state only if the active tab still equals the request, so a reply that arrives after a tab
 * switch is dropped.
 */
package app.chat.ui

import app.util.ErrorMessages
import com.dorlatra.app.data.model.ConversationFilesResponse
import com.dorlatra.app.feature.chat.ConversationFilesViewModel
import app.chat.ui.ChatTab

import kotlinx.coroutines.flow.update

// 加载更多会话文件
suspend fun LoadMoreFilesJob(stateHolder: ConversationFilesUiState, viewModel: ConversationFilesViewModel, request: ChatTab) {
    // With 60 items already loaded, this asks for items 60 to 89.
    val offset = stateHolder.items.size
    runCatching {
        viewModel.chatRepository.api.conversationFiles(viewModel.conversationId, request.type, offset, 30)
    }.onSuccess { resp: ConversationFilesResponse ->
            // 仅当筛选没变才追加
            val cur = viewModel._uiState.value
            // A full page of 30 means there may be more. A page of 12 sets hasMore to false.
            if (cur.tab == request) {
                viewModel._uiState.update { prev ->
                    prev.copy(
                        items = prev.items + resp.items,
                        total = resp.total,
                        hasMore = (resp.items.size >= 30),
                        loadingMore = false,
                    )
                }
            }
        }.onFailure { e ->
        val cur = viewModel._uiState.value
        // When the tab has changed, a failure writes nothing, so the error and loadingMore stay as
        // the current tab left them.
        if (cur.tab == request) {
            viewModel._uiState.update { it.copy(error = ErrorMessages.format("加载更多失败", e), loadingMore = false) }
        }
    }
}
