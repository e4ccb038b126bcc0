/*
 * Asks the chat API to collect a message by id, then writes the outcome into the view model's UI
 * state: a fixed confirmation text on success, or a formatted failure text.
 */
package app.chat.ui

import app.util.ErrorMessages
import com.dorlatra.app.data.model.Message
import com.dorlatra.app.feature.chat.ChatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

suspend fun CoroutineScope.favoriteMessage(
    viewModel: ChatViewModel,
    message: Message,
) {
    runCatching {
        viewModel.chatRepository.api.collectMessage(message.id)
    }.onSuccess {
        viewModel._uiState.update {
            // The success notice also travels in the error field.
            it.copy(error = "已收藏")
        }
    }.onFailure { e ->
        viewModel._uiState.update {
            it.copy(error = ErrorMessages.format("收藏失败", e))
        }
    }
}
