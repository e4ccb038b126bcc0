/*
 * Suspends while passing each event from the view model's chat repository events flow into a
 * ChatMessageCollector.
 */
package app.chat.ui

import com.dorlatra.app.feature.chat.ChatViewModel
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.collectConversation(
    viewModel: ChatViewModel,
) {
    viewModel.chatRepository.events.collect(ChatMessageCollector(viewModel, 5))
}
