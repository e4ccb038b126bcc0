/*
 * Collects the chat repository's conversation event flow into a ConversationListCollector built
 * with kind 5, suspending while collection runs.
 */
package app.chat.ui

import com.dorlatra.app.feature.chat.ConversationListViewModel
import kotlinx.coroutines.CoroutineScope

class ConversationEventsCollector(private val viewModel: ConversationListViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.chatRepository.conversationEvents.collect(ConversationListCollector(viewModel, 5))
    }
}
