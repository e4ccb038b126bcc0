/*
 * Asks the server to schedule the trimmed content for sendTime in the current conversation. Both
 * outcomes are reported through the UI state's error field.
 */
package app.chat.ui

import com.dorlatra.app.data.model.ScheduleMessageBody
import com.dorlatra.app.feature.chat.ChatViewModel
import app.util.ErrorMessages
import kotlinx.coroutines.flow.update

suspend fun scheduleMessage(viewModel: ChatViewModel, content: String, sendTime: Long) {
        runCatching {
            viewModel.chatRepository.api.scheduleMessage(ScheduleMessageBody(viewModel.conversationId, content.trim(), send_at = sendTime))
        }.onSuccess {
            // A successful result is also written to the error field, so the confirmation reaches
            // the user by the same path as a failure.
            viewModel._uiState.update { state -> state.copy(error = "已设置定时发送") }
        }.onFailure { e ->
            viewModel._uiState.update { state -> state.copy(error = ErrorMessages.format("定时发送设置失败", e)) }
        }
    }
