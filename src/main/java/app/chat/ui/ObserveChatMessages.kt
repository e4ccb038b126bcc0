/*
 * Copies every emitted local message list into the view model's UI state, clears loading, and
 * requests a refresh whenever that list is empty.
 */
package app.chat.ui

import com.dorlatra.app.feature.chat.ChatViewModel

private suspend fun ObserveChatMessages(viewModel: ChatViewModel) {
    viewModel.chatRepository.messagesFlow.collect { local ->
        viewModel._uiState.value = viewModel.uiState.value.copy(
            messages = local,
            isLoading = false
        )
        if (local.isEmpty()) {
            viewModel.refreshMessages()
        }
    }
}
