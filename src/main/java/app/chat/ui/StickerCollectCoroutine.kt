/*
 * Asks the sticker API to collect one sticker by id, then reports the outcome through the view
 * model's UI state error field.
 */
package app.chat.ui

import app.util.ErrorMessages
import com.dorlatra.app.data.model.StickerCollectBody
import com.dorlatra.app.feature.chat.ChatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class StickerCollectCoroutine(
    private val scope: CoroutineScope,
    private val viewModel: ChatViewModel,
    private val stickerId: String,
) {
    suspend fun run() {
        // Any exception thrown by the call is captured in the result instead of propagating.
        val result = scope.runCatching {
            viewModel.stickerRepository.api.collect(StickerCollectBody(stickerId))
        }
        // Success also reloads stickers.
        if (result.isSuccess) {
            viewModel._uiState.update { it.copy(error = "\u5DF2\u6DFB\u52A0\u5230\u8868\u60C5") }
            viewModel.loadStickers()
        } else {
            result.exceptionOrNull()?.let { e ->
                viewModel._uiState.update { it.copy(error = ErrorMessages.format("\u6536\u85CF\u5931\u8D25", e)) }
            }
        }
    }
}
