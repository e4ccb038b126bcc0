/*
 * Applies each event from the repository's message flow to this chat screen. Most branches first
 * check that the event matches conversationId. Message-level changes then go to messageStateStore,
 * and screen-wide changes go to _uiState or receptionEffectState. collect suspends until the flow
 * ends or the coroutine is cancelled, so this call occupies its coroutine.
 */
package app.chat.ui

import com.dorlatra.app.feature.chat.ChatViewModel
import kotlinx.coroutines.flow.update

internal suspend fun ObserveMessagesAction2(viewModel: ChatViewModel) {
    with(viewModel) {
        chatRepository.messageFlow.collect { event ->
            when (event) {
                is ChatEvent.NewMessage -> {
                    if (event.message.conversation_id == conversationId) {
                        // The message is upserted either way. On the read-cursor path a receipt
                        // follows, but only for a positive id, e.g. id 0 is stored without a
                        // receipt.
                        if (shouldAdvanceReadCursor(event.message)) {
                            messageStateStore.upsert(event.message)
                            if (event.message.id > 0) sendReadReceipt(event.message.id)
                        } else {
                            messageStateStore.upsert(event.message)
                        }
                    }
                }
                is ChatEvent.MessageRevoked -> {
                    // Revocations carry no conversation check, and the id goes straight to the
                    // store.
                    messageStateStore.markRevoked(event.messageId)
                }
                is ChatEvent.MessageRead -> {
                    // Only reads by the current user in this conversation move the read cursor;
                    // reads by other members are ignored here.
                    if (event.conversationId == conversationId && event.reader_id == currentUserId) {
                        updateReadCursor(
                            messageId = event.messageId,
                            lastReadAt = event.last_read_at,
                        )
                    }
                }
                is ChatEvent.MessageDelivered -> {
                    // No filter here; the event's conversation id is handed to
                    // markMessageDelivered along with the message id.
                    markMessageDelivered(event.conversationId, event.messageId)
                }
                is ChatEvent.MessageReaction -> {
                    if (event.conversation_id == conversationId) {
                        messageStateStore.updateReactions(event.message_id, event.reactions)
                    }
                }
                is ChatEvent.MemberToneChanged -> {
                    if (event.conversation_id == conversationId) {
                        // The clock-based id makes two events with the same tone and status still
                        // produce states with different ids.
                        receptionEffectState.value = ReceptionEffectState(
                            id = System.currentTimeMillis(),
                            tone = event.tone,
                            status = event.status,
                        )
                    }
                }
                is ChatEvent.MemberRemoved -> {
                    // If the current user was removed, most transient screen state is cleared and
                    // an error message is set. Removal of any other member only reloads static
                    // data.
                    if (event.conversation_id == conversationId && event.user_id == currentUserId) {
                        _uiState.update { it.copy(loading = false, actionLoadingId = null, focusedMessageId = null, quickReactionMessage = null, replyTarget = null, editingMessage = null, overlay = null, showBackgroundPicker = false, fullscreenImageUrl = null, fullscreenImageUrls = emptyList(), fullscreenImageIndex = 0, primaryConversation = null, callNotice = null, error = "你已被移出群聊") }
                    } else if (event.conversation_id == conversationId) {
                        refreshStaticData()
                    }
                }
                is ChatEvent.MessageEdited -> {
                    if (event.message.conversation_id == conversationId) {
                        messageStateStore.upsert(event.message)
                    }
                }
                is ChatEvent.ReactionsInvalidated -> {
                    if (event.conversationId == conversationId) {
                        // Pins are written to both the store and uiState, so both hold the same
                        // event.pins list.
                        messageStateStore.invalidateReactions(event.messageId)
                        messageStateStore.upsertPinsByMessageId(event.pins)
                        _uiState.update { it.copy(pins = event.pins) }
                    }
                }

                is ChatEvent.MemberRoleChanged -> {
                    if (event.member.conversation_id == conversationId) {
                        // The role change is applied locally first, then static data and the chat
                        // list preview are reloaded.
                        messageStateStore.applyMemberRoleChange(event.member)
                        refreshStaticData()
                        loadChatListPreview()
                    }
                }
                is ChatEvent.GroupDisbanded -> {
                    if (event.conversation_id == conversationId) {
                        // The store is marked first. The reset then clears the same fields as a
                        // self-removal, plus pending message ids and the highlight.
                        messageStateStore.markGroupDisbanded(event.conversation_id)
                        _uiState.update { it.copy(loading = false, actionLoadingId = null, focusedMessageId = null, quickReactionMessage = null, replyTarget = null, editingMessage = null, overlay = null, showBackgroundPicker = false, fullscreenImageUrl = null, fullscreenImageUrls = emptyList(), fullscreenImageIndex = 0, primaryConversation = null, callNotice = null, error = "群聊已解散", pendingMessageIds = emptySet(), highlightedMessageId = null, highlightNonce = 0) }
                    }
                }
                else -> Unit
            }
        }
    }
}
