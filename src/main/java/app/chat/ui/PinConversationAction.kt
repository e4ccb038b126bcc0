/*
 * Sends a pin or unpin request for one conversation, then either refreshes the conversation list
 * or records a formatted error in its UI state.
 */
package app.chat.ui

import app.util.ErrorMessages
import com.dorlatra.app.data.model.Conversation
import com.dorlatra.app.data.model.PinConversationBody
import com.dorlatra.app.feature.chat.ConversationListViewModel
import kotlinx.coroutines.flow.update

internal class PinConversationAction(
    private val viewModel: ConversationListViewModel,
    private val conversation: Conversation,
    private val pinned: Boolean,
) {
    suspend operator fun invoke() {
        val result = runCatching {
            // The flag goes out as an integer: pinned true becomes 1, false becomes 0.
            viewModel.chatRepository.api.pinConversation(
                conversation.id,
                PinConversationBody(is_pinned = if (pinned) 1 else 0),
            )
        }
        if (result.isSuccess) viewModel.refresh()
        // An exception from the API call is caught by runCatching and shown as error text instead
        // of propagating.
        result.exceptionOrNull()?.let {
            viewModel._uiState.update { current -> current.copy(error = ErrorMessages.format("操作失败", it)) }
        }
    }
}
