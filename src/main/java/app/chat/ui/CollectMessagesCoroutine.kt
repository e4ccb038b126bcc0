/*
 * Passes each repository message that belongs to the view model's conversation into appendUnique.
 */
package app.chat.ui

import com.dorlatra.app.feature.chat.ChatViewModel
import kotlinx.coroutines.CoroutineScope

class CollectMessagesCoroutine(
    private val viewModel: ChatViewModel,
) : suspend (CoroutineScope) -> Nothing {
    /**
     * Nothing as the return type means this collect never completes normally, so only cancellation
     * or an exception ends it.
     */
    override suspend fun invoke(scope: CoroutineScope): Nothing {
        viewModel.chatRepository.messages.collect { msg ->
            if (msg.conversationId == viewModel.conversationId) viewModel.appendUnique(msg)
        }
    }
}
