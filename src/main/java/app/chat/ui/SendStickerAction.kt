/*
 * Sends a sticker to the current conversation; a returned message is added through appendUnique,
 * while any exception becomes a formatted error in the UI state.
 */
package app.chat.ui

import app.util.ErrorMessages
import com.dorlatra.app.data.model.Message
import com.dorlatra.app.data.model.Sticker
import com.dorlatra.app.data.model.StickerSendBody
import com.dorlatra.app.feature.chat.ChatViewModel
import kotlinx.coroutines.flow.update

internal class SendStickerAction(private val viewModel: ChatViewModel, private val sticker: Sticker) {
    suspend operator fun invoke() {
        // runCatching captures API failures so they reach the UI error field instead of
        // propagating to the caller.
        val result = runCatching<Message> {
            viewModel.stickerRepository.api.send(
                StickerSendBody(conversation_id = viewModel.conversationId, sticker_id = sticker.id),
            )
        }
        result.getOrNull()?.let { viewModel.appendUnique(it) }
        result.exceptionOrNull()?.let {
            viewModel._uiState.update { current -> current.copy(error = ErrorMessages.format("发送失败", it)) }
        }
    }
}
