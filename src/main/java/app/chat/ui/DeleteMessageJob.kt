/*
 * Asks the repository to delete a message. Only on failure does it write a formatted error into
 * the chat UI state.
 */
package app.chat.ui

import com.dorlatra.app.data.model.Message
import com.dorlatra.app.feature.chat.ChatViewModel

import app.util.ErrorMessages

import kotlinx.coroutines.flow.update

suspend fun deleteMessage(v: ChatViewModel, m: Message) {
    v.chatRepository.deleteMessage(m.id, false)
        .onFailure { e -> v._uiState.update { it.copy(error = ErrorMessages.format("删除失败", e)) } }
}
