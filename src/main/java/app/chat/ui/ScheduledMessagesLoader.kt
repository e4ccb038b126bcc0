/*
 * Fetches the scheduled messages and puts them into the UI state, or on failure records a
 * described error message in its error field.
 */
package app.chat.ui

import app.util.describeError
import com.dorlatra.app.feature.chat.ChatViewModel
import kotlinx.coroutines.flow.update

internal suspend fun ChatViewModel.loadScheduledMessages() {
    runCatching { chatRepository.api.scheduledMessages() }
        .onSuccess { messages -> _uiState.update { it.copy(scheduledMessages = messages) } }
        .onFailure { error ->
            _uiState.update { it.copy(error = describeError("加载定时消息失败", error)) }
        }
}
