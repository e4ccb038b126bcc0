/*
 * Unpins one message in the view model's current conversation through the API, then reloads pinned
 * messages or stores a formatted error in the UI state.
 */
package app.chat.ui

import app.util.ErrorMessages
import com.dorlatra.app.feature.chat.ChatViewModel
import kotlinx.coroutines.flow.update

class UnpinMessageAction(
    private val viewModel: ChatViewModel,
    private val messageId: String,
) {
    suspend fun run() {
        runCatching { viewModel.chatRepository.api.unpinMessage(viewModel.conversationId, messageId) }
            .onSuccess { viewModel.loadPinned() }
            .onFailure { e -> viewModel._uiState.update { it.copy(error = ErrorMessages.format("取消置顶失败", e)) } }
    }
}
