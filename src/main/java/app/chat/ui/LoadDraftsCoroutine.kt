/*
 * Reads each conversation's stored draft for the session user and keeps only the non-blank ones,
 * keyed by conversation id. It then applies them to the view model on the main dispatcher.
 */
package app.chat.ui

import com.dorlatra.app.data.model.Conversation
import com.dorlatra.app.feature.chat.ConversationListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadDrafts(
    conversations: List<Conversation>,
    viewModel: ConversationListViewModel,
) {
    // Only conversations with a non-blank draft are kept
    val drafts = conversations.associate { c ->
        c.id to viewModel.draftStore.getDraft(c.id, viewModel.draftStore.session.userId())
    }.filterValues { !it.isBlank() }
    withContext(Dispatchers.Main) {
        applyDrafts(viewModel, drafts)
    }
}
