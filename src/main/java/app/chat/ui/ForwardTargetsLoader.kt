/*
 * Loads the conversation list and stores it, minus the conversation now open, as forward targets
 * in the view model's UI state.
 */
package app.chat.ui

import com.dorlatra.app.data.model.Conversation
import com.dorlatra.app.feature.chat.ChatViewModel
import kotlinx.coroutines.flow.update

internal class ForwardTargetsLoader(private val viewModel: ChatViewModel) {
    suspend fun load() {
        // Any failure or a null result returns early and leaves the previous targets unchanged.
        val conversations = runCatching { viewModel.chatRepository.fetchConversations() }.getOrNull() ?: return
        viewModel._uiState.update { state -> state.copy(forwardTargets = conversations.filterNot { conversation: Conversation -> conversation.id == viewModel.conversationId }) }
    }
}
