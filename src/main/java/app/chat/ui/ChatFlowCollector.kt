/*
 * Collects the repository's message flow until cancelled, passing each emission to a
 * ChatMessageCollector.
 */
package app.chat.ui

import com.dorlatra.app.feature.chat.ChatViewModel

internal class ChatFlowCollector(private val viewModel: ChatViewModel) {
    suspend operator fun invoke() = viewModel.chatRepository.messageFlow.collect(ChatMessageCollector(viewModel, 6))
}
