/*
 * Pins a message through the repository API for the current conversation. On success it reloads
 * the pinned messages; on any failure it stores a described error in the UI state.
 */
package app.chat.ui

import com.dorlatra.app.data.model.Message
import com.dorlatra.app.data.model.PinMessageBody
import com.dorlatra.app.feature.chat.ChatViewModel

import kotlinx.coroutines.flow.update

import app.util.describeError

suspend fun PinMessageCoroutine(viewModel: ChatViewModel, message: Message) {
    runCatching {
        viewModel.chatRepository.api.pinMessage(
            viewModel.conversationId,
            PinMessageBody(message.id)
        )
        Unit
    }.onSuccess {
        viewModel.loadPinned()
    }.onFailure { throwable ->
        viewModel._uiState.update { it.copy(error = describeError("\u7f6e\u9876\u5931\u8d25", throwable)) }
    }
}
