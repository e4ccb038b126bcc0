/*
 * Collects the chat repository's message event flow into a ChatEventCollector of kind 1,
 * suspending while collection runs.
 */
package app.chat.ui

import com.dorlatra.app.feature.chat.ChatViewModel
import kotlinx.coroutines.CoroutineScope

class FeaturesCollector(private val viewModel: ChatViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.chatRepository.messageEvents.collect(ChatEventCollector(viewModel, 1))
    }
}
