/*
 * Sends a reaction for one message through the chat repository. On success, the returned reactions
 * replace that message's reactions in the view model. On failure, the UI state's error is set to a
 * message formatted from a fixed prefix and the exception.
 */
package app.chat.ui

import app.util.ErrorMessages
import com.dorlatra.app.data.model.Message
import com.dorlatra.app.data.model.ReactResponse
import com.dorlatra.app.feature.chat.ChatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class MessageReactionUpdate(
    private val viewModel: ChatViewModel,
    private val message: Message,
    private val reaction: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result: Result<ReactResponse> = viewModel.chatRepository.react(message.id, reaction)
        result.onSuccess { response ->
            viewModel.updateReactions(message.id, response.reactions)
        }.onFailure { e ->
            viewModel._uiState.update { it.copy(error = ErrorMessages.format("表情回应失败", e)) }
        }
    }
}
