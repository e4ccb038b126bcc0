/*
 * Fetches the file helper conversation id and hands it to onResult; on failure the list view
 * model's UI state receives a formatted error instead.
 */
package app.chat.ui

import app.util.ErrorMessages
import com.dorlatra.app.feature.chat.ConversationListViewModel
import kotlinx.coroutines.flow.update

suspend fun openConversationJob(
    viewModel: ConversationListViewModel,
    onResult: (String) -> Unit
) {
    runCatching { viewModel.chatRepository.fetchFileHelperId() }
        .onSuccess { onResult(it) }
        .onFailure { e ->
            viewModel._uiState.update {
                it.copy(error = ErrorMessages.format("打开失败", e))
            }
        }
}
