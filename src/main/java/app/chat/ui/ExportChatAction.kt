/*
 * Exports the current conversation through the repository and writes either the content or a
 * formatted error into the view model's UI state.
 */
package app.chat.ui

import app.util.ErrorMessages
import com.dorlatra.app.feature.chat.ChatViewModel
import kotlinx.coroutines.flow.update

internal suspend fun ExportChatAction(viewModel: ChatViewModel) {
        val result = runCatching {
            viewModel.chatRepository.exportConversation(viewModel.conversationId)
        }
        result.onSuccess { content ->
            viewModel._uiState.update { it.copy(exportContent = content) }
        }
        // Only one of the two handlers runs, so a single call sets exportContent or error, never
        // both.
        result.onFailure { throwable ->
            viewModel._uiState.update { it.copy(error = ErrorMessages.format("导出失败", throwable)) }
        }
    }
