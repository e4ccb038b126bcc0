/*
 * Sends an empty background for the current conversation to the server. On success it clears the
 * local background; on failure it stores a formatted error.
 */
package app.chat.ui

import com.dorlatra.app.data.model.BackgroundBody
import com.dorlatra.app.feature.chat.ChatViewModel
import app.util.ErrorMessages
import kotlinx.coroutines.flow.update

suspend fun clearBackground(model: ChatViewModel) {
        runCatching {
            model.chatRepository.api.setBackground(model.conversationId, BackgroundBody(""))
        }.onSuccess {
            // Local state changes only after the call returns, so a failed call leaves the old
            // background shown.
            model._uiState.update { state -> state.copy(background = "") }
        }.onFailure { e ->
            model._uiState.update { state -> state.copy(error = ErrorMessages.format("清除失败", e)) }
        }
    }
