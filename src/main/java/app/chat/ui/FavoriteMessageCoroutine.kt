package app.chat.ui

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
            ChatUiState.copy(it, null, null, null, false, false, 0L, null, null, 0, false, false, false, null, null, false, null, null, null, false, null, false, null, false, null, null, false, null, false, false, false, false, null, false, null, false, false, false, null, "已收藏", -1, 511)
        }
    }.onFailure { e ->
        viewModel._uiState.update {
            ChatUiState.copy(it, null, null, null, false, false, 0L, null, null, 0, false, false, false, null, null, false, null, null, null, false, null, false, null, false, null, null, false, null, false, false, false, false, null, false, null, false, false, false, null, ErrorMessages.describe("收藏失败", e), -1, 511)
        }
    }
}
