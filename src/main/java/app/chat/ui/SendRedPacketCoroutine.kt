package app.chat.ui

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
            ChatUiState.copy(it, null, null, null, false, false, 0L, null, null, 0, false, false, false, null, null, false, null, null, null, false, null, false, null, false, null, null, false, null, false, false, false, false, null, false, null, false, false, false, null, ErrorMessages.describe("发送红包失败", e), -1, 511)
        }
    }
    viewModel._uiState.update {
        ChatUiState.copy(it, null, null, null, false, false, 0L, null, null, 0, false, false, false, null, null, false, null, null, null, false, null, false, null, false, null, null, false, null, false, false, false, false, null, false, null, false, false, false, null, null, -1073741825, 1023)
    }
}
