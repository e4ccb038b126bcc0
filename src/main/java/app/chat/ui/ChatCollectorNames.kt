package app.chat.ui

import app.events.ConnectionState
import com.dorlatra.app.data.model.Message
import com.dorlatra.app.feature.chat.ChatViewModel
import com.dorlatra.app.feature.chat.ConversationListViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

// The names that the chat's other designs of its collection (CollectChatMessagesJob, LoadChatMessagesCoroutine,
// CollectConversationCoroutine, the conversation list's collectors, LoadDraftsCoroutine, PendingMessagesLoadCoroutine) give
// the pieces the tree holds. The app does not run those designs: ChatViewModel and ConversationListViewModel collect themselves.

/** The two-argument ChatFlowCollector: ChatEventCollector under another merge's kinds (3: `updates`, the features; 4: `messageFlow`, the new messages). */
fun ChatFlowCollector(viewModel: ChatViewModel, kind: Int): FlowCollector<Any?> = when (kind) {
    // Kind 3 maps to ChatEventCollector kind 1 and kind 4 to kind 7. Other kinds throw
    // IllegalArgumentException.
    3 -> ChatEventCollector(viewModel, 1)
    4 -> ChatEventCollector(viewModel, 7)
    else -> throw IllegalArgumentException("ChatFlowCollector kind $kind")
}

/** ChatEventCollector under another merge's kinds (5: `events`, a conversation removed). */
fun ChatMessageCollector(viewModel: ChatViewModel, kind: Int): FlowCollector<Any?> = when (kind) {
    // Only kind 5 is accepted, and it maps to ChatEventCollector kind 0.
    5 -> ChatEventCollector(viewModel, 0)
    else -> throw IllegalArgumentException("ChatMessageCollector kind $kind")
}

/**
 * The conversation list's collector: whatever changed (a conversation's event, a new message, one removed) reloads the
 * list, as ConversationListViewModel's own collection does; [kind] 4 is the socket's state, which reloads it on connecting.
 */
class ConversationListCollector(val viewModel: ConversationListViewModel, val kind: Int = 0) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Every value reloads the list unless kind is 4. For kind 4 only CONNECTED reloads, and
        // every other socket state leaves the list as it is.
        if (kind != 4 || value == ConnectionState.CONNECTED) viewModel.refresh()
    }
}

/** LoadDraftsCoroutine's last step: the drafts shown in the list. */
fun applyDrafts(viewModel: ConversationListViewModel, drafts: Map<String, String>) =
    viewModel._uiState.update { it.copy(drafts = drafts) }

/** PendingMessagesLoadCoroutine's last step: the cached and queued messages shown, the failed ones sent again (as ChatViewModel.loadMessages does with the outbox). */
class PendingSendCoroutine(private val viewModel: ChatViewModel, private val pending: List<Message>) {
    suspend fun run() {
        // All pending messages are shown before any are resent.
        pending.forEach(viewModel::appendUnique)
        // Only messages whose localStatus is exactly "failed" are sent again. Queued ones are
        // shown only.
        ResendFailedMessages(viewModel, pending.filter { it.localStatus == "failed" })
    }
}
