/*
 * Routes each value from a flow into a ChatViewModel's state according to the kind fixed at
 * construction. The value is cast to the type that kind expects and, for most kinds, checked
 * against the view model's conversationId. It is then applied to _uiState through update and
 * mirrored into msgCacheStore or persistCache. A value of the wrong type for the kind throws
 * ClassCastException.
 */
package app.chat.ui

import app.events.MessageEditedEvent
import app.events.ReactionEvent
import app.events.ReadEvent
import app.events.RedPacketClaimedEvent
import com.dorlatra.app.data.model.Features
import com.dorlatra.app.data.model.Message
import com.dorlatra.app.feature.chat.ChatViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/** Applies realtime chat events to a [ChatViewModel]'s UI state; [kind] selects which event this collector handles. */
class ChatEventCollector(val viewModel: ChatViewModel, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val id = value as String
                // Events for other conversations are ignored; a match empties the visible list
                // first, then clears the cache for this conversation and messageScope.
                if (id == viewModel.conversationId) {
                    viewModel._uiState.update { it.copy(messages = emptyList()) }
                    viewModel.msgCacheStore.clear(viewModel.conversationId, viewModel.messageScope)
                }
            }
            1 -> {
                val f = value as Features
                viewModel._uiState.update {
                    it.copy(groupVoiceCall = f.groupVoiceCall, groupVideoCall = f.groupVideoCall)
                }
            }
            2 -> {
                val id = value as String
                // There is no conversation check here: the id is filtered out of the list and
                // removed from the cache, and an unknown id leaves the list unchanged.
                viewModel._uiState.update { ui ->
                    ui.copy(messages = ui.messages.filter { it.id != id })
                }
                viewModel.msgCacheStore.remove(viewModel.conversationId, id, viewModel.messageScope)
            }
            3 -> {
                // Handled the same way as kind 2.
                val id = value as String
                viewModel._uiState.update { ui ->
                    ui.copy(messages = ui.messages.filter { it.id != id })
                }
                viewModel.msgCacheStore.remove(viewModel.conversationId, id, viewModel.messageScope)
            }
            4 -> {
                val ids = value as List<String>
                // All ids are dropped from the list in one update, then removed from the cache one
                // at a time; an empty list changes nothing.
                viewModel._uiState.update { ui ->
                    ui.copy(messages = ui.messages.filter { it.id !in ids })
                }
                ids.forEach { viewModel.msgCacheStore.remove(viewModel.conversationId, it, viewModel.messageScope) }
            }
            5 -> {
                val n = value as MessageEditedEvent
                if (n.conversationId == viewModel.conversationId) {
                    viewModel._uiState.update { ui ->
                        ui.copy(messages = ui.messages.map { if (it.id == n.msgId) it.copy(content = n.content, edited = 1) else it })
                    }
                    // Reads the state after update, so the cache receives the edited content with
                    // edited set to 1.
                    viewModel.persistCache(viewModel._uiState.value.messages)
                }
            }
            6 -> {
                val id = value as String
                if (id == viewModel.conversationId) viewModel._uiState.update { it.copy(loadingEarlier = true) }
            }
            7 -> {
                val m = value as Message
                if (m.conversation_id == viewModel.conversationId) {
                    viewModel.claimOrAppend(m)
                    viewModel.persistCache(viewModel._uiState.value.messages)
                    // Only messages from others trigger a read mark, and only while the view is at
                    // the bottom; messages from this user are never marked read here.
                    if (m.sender_id != viewModel.myId && viewModel.atBottom) viewModel.markReadLatest()
                }
            }
            8 -> {
                val id = value as String
                if (id == viewModel.conversationId) viewModel.loadPinned()
            }
            9 -> { val p = value as ReactionEvent; viewModel.updateReactions(p.msgId, p.reactions) }
            10 -> {
                val n = value as ReadEvent
                if (n.conversationId == viewModel.conversationId && n.userId != viewModel.myId) {
                    // peerReadAt only moves forward: with 100 stored, an event at 90 leaves it
                    // unchanged, while one at 120 sets it to 120.
                    viewModel._uiState.update { ui -> if (n.readAt > ui.peerReadAt) ui.copy(peerReadAt = n.readAt) else ui }
                }
            }
            else -> {
                val m = value as RedPacketClaimedEvent
                // Refreshes only when the open red packet detail matches the claimed packet; a
                // null detail skips the refresh.
                if (viewModel._uiState.value.redPacketDetail?.id == m.packetId) viewModel.refreshRedPacketDetail(m.packetId)
            }
        }
    }
}
