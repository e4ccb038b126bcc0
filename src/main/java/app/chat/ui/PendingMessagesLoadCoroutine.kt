package app.chat.ui

import com.dorlatra.app.feature.chat.ChatViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Merges cached and queued outbox messages and hands them on the main dispatcher to [PendingSendCoroutine]. */
class PendingMessagesLoadCoroutine(
    private val viewModel: ChatViewModel
) {
    suspend fun run() {
        val cached = viewModel.msgCacheStore.load(viewModel.conversationId, viewModel.messageScope)
        val queued = viewModel.outboxStore.load(viewModel.conversationId, viewModel.messageScope)
        // Nothing is handed on when both stores are empty.
        if (cached.isEmpty() && queued.isEmpty()) return
        // Queued entries are placed before cached ones. sortedWith is stable, so entries the
        // comparator ranks equal keep that order.
        val pending = (queued + cached).sortedWith(MessageComparator(1))
        withContext(Dispatchers.Main) {
            PendingSendCoroutine(viewModel, pending).run()
        }
    }
}
