package app.chat.ui

import com.dorlatra.app.data.model.Message
import com.dorlatra.app.data.model.ReactResponse
import com.dorlatra.app.feature.chat.ChatViewModel
import kotlinx.coroutines.CoroutineScope

class MessageReactionUpdate(
    private val viewModel: ChatViewModel,
    private val message: Message,
    private val reaction: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result: Result<ReactResponse> = viewModel.chatRepository.react(message.id, reaction);
        result.onSuccess { response ->
            viewModel.updateReactions(message.id, response.reactions)
        }
    }
}
