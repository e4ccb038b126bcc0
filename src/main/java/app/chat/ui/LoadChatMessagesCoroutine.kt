package app.chat.ui

import com.dorlatra.app.feature.chat.ChatViewModel

/**
 * Collects the chat repository's update flow into a collector bound to [ChatViewModel];
 * runs until the calling coroutine is cancelled.
 */
internal class LoadChatMessagesCoroutine(
    private val viewModel: ChatViewModel
) {
    suspend operator fun invoke() {
        // A new collector is built per call, so each invocation collects independently.
        viewModel.chatRepository.updates.collect(ChatFlowCollector(viewModel, 3))
    }
}
