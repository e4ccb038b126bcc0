/*
 * Sends one locally created message through the repository and reconciles chat state: success
 * swaps in the server copy and drops its outbox entry, failure marks it failed and keeps it
 * queued.
 */
package app.chat.ui

import com.dorlatra.app.data.model.Message
import com.dorlatra.app.feature.chat.ChatViewModel
import kotlinx.coroutines.flow.update

internal class SendMessageAction(
    private val viewModel: ChatViewModel,
    private val message: Message,
    private val localId: String,
) {
    suspend operator fun invoke() {
        val result = viewModel.chatRepository.sendMessage(message.conversation_id, message.content, localId, message.type, viewModel.messageScope, message.reply_to_id)
        result.getOrNull()?.let { sent ->
            if (viewModel.messageScopes.contains(viewModel.messageScope)) {
                viewModel.outboxStore.remove(viewModel.conversationId, message.id, viewModel.messageScope)
                // Removes any entry already carrying the server id before replacing the local one,
                // so [A, local, S] becomes [A, S] rather than holding S twice.
                viewModel._uiState.update { current ->
                    current.copy(
                        messages = current.messages
                            .filterNot { it.id == sent.id }
                            .map { if (it.id == message.id) sent else it },
                    )
                }
            }
        }
        if (result.exceptionOrNull() != null && viewModel.messageScopes.contains(viewModel.messageScope)) {
            viewModel.replaceMessage(message.id) { it.copy(status = "failed") }
            viewModel.outboxStore.put(viewModel.conversationId, message.copy(status = "failed"), viewModel.messageScope)
        }
    }
}
