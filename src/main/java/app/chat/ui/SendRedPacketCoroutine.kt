/*
 * Sends a red packet for the view model's conversation through the API. It passes any returned
 * message to appendUnique, or on failure stores a formatted failure text in the UI state.
 */
package app.chat.ui

import app.util.ErrorMessages
import com.dorlatra.app.data.model.SendRedPacketBody
import com.dorlatra.app.feature.chat.ChatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

suspend fun CoroutineScope.sendRedPacket(
    viewModel: ChatViewModel,
    amount: Int,
    count: Int,
    message: String,
) {
    runCatching {
        viewModel.redPacketRepository.api.send(
            SendRedPacketBody(
                viewModel.conversationId,
                amount,
                count,
                message.trim(),
            )
        )
    }.onSuccess { response ->
        response.message?.let(viewModel::appendUnique)
    }.onFailure { e ->
        viewModel._uiState.update {
            it.copy(error = ErrorMessages.format("发送红包失败", e))
        }
    }
    // This step runs after both outcomes, so sendingRedPacket is reset whether the send succeeded
    // or failed.
    viewModel._uiState.update {
        it.copy(sendingRedPacket = false)
    }
}
