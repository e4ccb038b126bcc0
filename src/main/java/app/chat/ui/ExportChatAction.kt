package app.chat.ui

import com.dorlatra.app.feature.chat.ChatViewModel
import kotlinx.coroutines.flow.update

internal suspend fun ExportChatAction(viewModel: ChatViewModel) {
        val result = runCatching {
            viewModel.chatRepository.exportChat(viewModel.conversationId)
        }
        result.onSuccess { content ->
            viewModel._uiState.update { it.copy(groupAnnouncement = content) }
        }
        result.onFailure { throwable ->
            viewModel._uiState.update { it.copy(notice = ErrorMessages.messageFor("导出失败", throwable)) }
        }
    }
