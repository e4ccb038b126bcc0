/*
 * Sends one batch-delete request for the given message ids; on success it removes them from the UI
 * state and leaves selection mode, and on failure it stores a formatted error instead.
 */
package app.chat.ui

import app.util.ErrorMessages
import com.dorlatra.app.data.model.BatchDeleteBody
import com.dorlatra.app.feature.chat.ChatViewModel
import kotlinx.coroutines.flow.update

suspend fun batchDeleteMessagesJob(
    viewModel: ChatViewModel,
    messageIds: List<String>
) {
    runCatching {
        viewModel.chatRepository.api.batchDelete(
            BatchDeleteBody(messageIds = messageIds, conversationId = viewModel.conversationId)
        )
    }.onSuccess {
        // Ids missing from the current list are simply skipped by the filter.
        viewModel._uiState.update { state ->
            state.copy(
                messages = state.messages.filter { it.id !in messageIds },
                isSelectionMode = false,
                selectedMessageIds = emptySet()
            )
        }
    }
        .onFailure { e ->
            viewModel._uiState.update {
                it.copy(error = ErrorMessages.format("批量删除失败", e))
            }
        }
}
