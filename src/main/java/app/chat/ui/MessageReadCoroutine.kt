package app.chat.ui

import com.dorlatra.app.data.model.Message
import com.dorlatra.app.feature.chat.ChatViewModel

/**
 * Marks the given message as read in the view model's current conversation through its repository.
 */
suspend fun MessageReadCoroutine(viewModel: ChatViewModel, message: Message) {
    viewModel.chatRepository.markRead(viewModel.conversationId, message.id)
}
