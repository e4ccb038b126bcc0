package app.chat.ui

import com.dorlatra.app.feature.chat.ChatViewModel

/** Collects the repository's message flow into the view model; the collection never completes normally. */
class ChatMessageCollectCoroutine(
    private val viewModel: ChatViewModel
) {
    suspend fun run() {
        val messages = viewModel.chatRepository.messages
        // A new collector starting at 0 is built on every run call, so no collector state carries
        // over between runs.
        messages.collect(ChatEventCollector(viewModel, 0))
    }
}
