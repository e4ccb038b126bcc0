/*
 * Loads the conversation list, then reads drafts on the IO dispatcher. It writes both, or a
 * formatted error, into the view model's UI state and clears the loading flag in either case.
 */
package app.chat.ui

import app.util.ErrorMessages
import com.dorlatra.app.feature.chat.ConversationListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class LoadConversationsCoroutine(
    private val viewModel: ConversationListViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The fetch and the draft reads share one runCatching, so a failure in either reports a
        // load error and keeps the old conversations.
        val result = runCatching {
            val list = viewModel.chatRepository.fetchConversations()
            val drafts = withContext(Dispatchers.IO) {
                // Only non-blank drafts are kept, keyed by conversation id. Three conversations
                // with an empty draft, a whitespace draft and "hi" give a one-entry map.
                list.mapNotNull { conv ->
                    viewModel.draftStore.getDraft(conv.id).takeIf { it.isNotBlank() }?.let { conv.id to it }
                }.toMap()
            }
            list to drafts
        }
        result.onSuccess { (list, drafts) ->
            viewModel._uiState.update { it.copy(loading = false, conversations = list, drafts = drafts) }
        }.onFailure { e ->
            viewModel._uiState.update { it.copy(loading = false, error = ErrorMessages.format("加载会话失败", e)) }
        }
    }
}
