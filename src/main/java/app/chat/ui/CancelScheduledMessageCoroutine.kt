/*
 * Asks the chat repository's API to cancel one scheduled message and reports the result through
 * the view model's UI state. On success it drops every scheduled entry with that id and puts a
 * fixed notice in the error field. On failure it keeps the list and stores a formatted error.
 */
package app.chat.ui

import app.util.ErrorMessages
import com.dorlatra.app.feature.chat.ChatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class CancelScheduledMessageCoroutine(
    private val viewModel: ChatViewModel,
    private val messageId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { viewModel.chatRepository.api.cancelScheduledMessage(messageId) }
            .onSuccess {
                viewModel._uiState.update { s ->
                    s.copy(
                        scheduledMessages = s.scheduledMessages.filter { it.id != messageId },
                        error = "已取消定时消息",
                    )
                }
            }
            .onFailure { e ->
                viewModel._uiState.update { it.copy(error = ErrorMessages.format("取消失败", e)) }
            }
    }
}
