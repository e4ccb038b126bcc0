/*
 * Collects the repository's event flow until cancelled, passing each emission to a
 * ChatMessageCollector.
 */
package app.chat.ui

import com.dorlatra.app.feature.chat.ChatViewModel

internal class ConversationFlowCollector(private val viewModel: ChatViewModel) {
    suspend operator fun invoke() = viewModel.chatRepository.eventFlow.collect(ChatMessageCollector(viewModel, 7))
}
