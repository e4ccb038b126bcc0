package app.chat.ui

import com.dorlatra.app.data.model.Conversation
import com.dorlatra.app.feature.chat.ConversationListViewModel

/**
 * Marks the conversation read through the repository, passing null as the second argument and
 * discarding any exception.
 */
suspend fun MarkConversationReadJob(viewModel: ConversationListViewModel, conversation: Conversation) {
    runCatching {
        viewModel.chatRepository.markRead(conversation.id, null)
    }
}
