package app.chat.ui

import com.dorlatra.app.data.model.Message
import com.dorlatra.app.feature.chat.ChatViewModel

import app.base.ErrorMessages

import kotlinx.coroutines.flow.update

suspend fun deleteMessage(v: ChatViewModel, m: Message) {
    v.chatRepository.deleteMessage(m.id)
        .onFailure { e -> v._uiState.update { it.copy(error = ErrorMessages.from("删除失败", e)) } }
}
