/*
 * Asks the repository to open a conversation with one contact. On success it publishes a
 * ConversationTarget holding the returned id, the display name and the contact id as peer. On
 * failure it sets a formatted error and leaves _openChat untouched.
 */
package app.contacts.ui

import app.util.ErrorMessages
import com.dorlatra.app.data.model.Contact
import com.dorlatra.app.feature.contacts.ContactsViewModel
import kotlinx.coroutines.flow.update

class OpenChatTask(
    private val viewModel: ContactsViewModel,
    private val contact: Contact,
) {
    suspend fun run() {
        runCatching { viewModel.contactRepository.openConversation(contact.id) }
            .onSuccess { conversationId ->
                viewModel._openChat.value = ConversationTarget(
                    conversationId = conversationId,
                    title = contact.displayName,
                    peerUserId = contact.id,
                )
            }
            .onFailure { e ->
                viewModel._uiState.update { it.copy(error = ErrorMessages.format("发起聊天失败", e)) }
            }
    }
}
