/*
 * Clears one conversation's messages through the API, then patches the list view model's state: on
 * success only the matching entry loses its last message and timestamp, and on failure the error
 * field gets a formatted message.
 */
package app.chat.ui

import app.util.ErrorMessages
import com.dorlatra.app.data.model.Conversation
import com.dorlatra.app.feature.chat.ConversationListViewModel
import kotlinx.coroutines.flow.update

class ClearConversationAction(
    private val viewModel: ConversationListViewModel,
    private val conversation: Conversation,
) {
    suspend fun run() {
        runCatching { viewModel.chatRepository.api.clearMessages(conversation.id) }
            .onSuccess {
                // Entries are matched by id, so other conversations keep their values and order,
                // and nothing is fetched again.
                viewModel._uiState.update { state ->
                    state.copy(
                        conversations = state.conversations.map { current ->
                            if (current.id == conversation.id) current.copy(last_message = null, last_message_at = null) else current
                        },
                    )
                }
            }
            .onFailure { e -> viewModel._uiState.update { it.copy(error = ErrorMessages.format("清空失败", e)) } }
    }
}
