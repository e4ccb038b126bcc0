/*
 * Runs one open conversation's screen. All of its state sits in a single MutableStateFlow of
 * ChatUiState, and every action replaces it with a copy through update. The init blocks subscribe
 * to the repository's event flows (typing, read receipts, revokes, red packet claims, reactions,
 * edits, pin changes), filtered to this conversation where the code checks it. They also load the
 * history, the pinned messages and, for groups, the config. A text send first shows a placeholder
 * with a "local-" UUID id and status "sending", then dispatches it. Many actions launch helper
 * jobs in viewModelScope that are handed this view model and work on _uiState.
 */
package com.dorlatra.app.feature.chat

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.ui.ForwardTargetsLoader
import app.chat.ui.ChatUiState
import app.chat.ui.LoadConfigJob
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import app.chat.ui.PendingUpload
import app.chat.ui.UploadVoiceJob
import java.io.File
import app.chat.ui.CancelScheduledMessageCoroutine
import app.chat.ui.ClaimRedPacketCoroutine
import app.chat.ui.ExportChatAction
import app.chat.ui.ForwardMessageJob
import app.chat.ui.MessageReactionUpdate
import app.chat.ui.PinMessageCoroutine
import app.chat.ui.SendStickerAction
import app.chat.ui.SetBurnAfterJob
import app.chat.ui.SetChatBackgroundAction
import app.chat.ui.StickerCollectCoroutine
import app.chat.ui.UnpinMessageAction
import app.chat.ui.batchDeleteMessagesJob
import app.chat.ui.clearBackground
import app.chat.ui.deleteMessage
import app.chat.ui.favoriteMessage
import app.chat.ui.loadScheduledMessages
import app.chat.ui.loadStickers
import app.chat.ui.scheduleMessage
import app.chat.ui.transcribeCoroutine
import com.dorlatra.app.data.model.ContactCardContent
import com.dorlatra.app.data.model.ReactionGroup
import com.dorlatra.app.data.model.Sticker
import kotlinx.serialization.encodeToString
import okhttp3.MultipartBody
import upload.SendPayload
import app.chat.ui.CollectMessagesCoroutine
import app.chat.ui.MessageReadCoroutine
import app.chat.ui.ResendFailedMessages
import app.chat.ui.SendMessageAction
import app.chat.ui.loadHistoryCoroutine
import app.chat.ui.loadRedPacketDetail
import app.chat.ui.loadRedPacketDetailJob
import app.chat.ui.observeConnectionStateJob
import app.chat.ui.sendRedPacket
import app.util.ErrorMessages
import java.util.UUID
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import message.MessageScope
import app.gallery.MediaUrlResolver
import app.groupcall.CallManager
import app.groupcall.GroupCallManager
import com.dorlatra.app.data.api.ConfigApi
import com.dorlatra.app.data.model.Message
import com.dorlatra.app.data.model.PinConversationBody
import com.dorlatra.app.data.model.RedPacketContent
import com.dorlatra.app.data.model.TransferContent
import com.dorlatra.app.data.model.TransferRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import data.repository.ChatRepository
import data.repository.GroupRepository
import data.repository.MomentRepository
import data.repository.RedPacketRepository
import data.repository.StickerRepository
import data.repository.WalletRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import media.AttachmentStore
import media.PickedFileReader
import media.MediaProcessor
import session.SessionManager
import store.ConversationCache
import store.DraftStore
import store.PreferenceStore
import store.UnreadTracker

@HiltViewModel
class ChatViewModel @Inject constructor(
    val chatRepository: ChatRepository,
    val stickerRepository: StickerRepository,
    val redPacketRepository: RedPacketRepository,
    private val walletRepository: WalletRepository,
    private val callManager: CallManager,
    private val groupCallManager: GroupCallManager,
    private val groupRepository: GroupRepository,
    val momentRepository: MomentRepository,
    private val pickedFileReader: PickedFileReader,
    private val mediaProcessor: MediaProcessor,
    private val attachmentStore: AttachmentStore,
    private val mediaUrlResolver: MediaUrlResolver,
    val outboxStore: ConversationCache,
    val draftStore: DraftStore,
    private val preferenceStore: PreferenceStore,
    val configApi: ConfigApi,
    private val sessionManager: SessionManager,
    private val unreadTracker: UnreadTracker,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Read from the navigation arguments. When the key is missing, the id is the empty string, and
     * that value is used as-is in every request and event filter below.
     */
    val conversationId: String = savedStateHandle["conversationId"] ?: ""
    /**
     * Taken once at construction and empty when no user is logged in. It tells my messages from
     * the other side's throughout.
     */
    val myId: String = sessionManager.currentUser()?.id.orEmpty()

    /** The account this chat's messages belong to, and the accounts still logged in. */
    @JvmField
    val messageScope = MessageScope(myId)
    /**
     * Re-reads the session on each access, so it holds zero or one scope and is empty after a
     * logout. messageScope stays fixed with the id read at construction.
     */
    val messageScopes: Collection<MessageScope> get() = listOfNotNull(sessionManager.currentUser()?.let { MessageScope(it.id) })

    @JvmField
    val _uiState = MutableStateFlow(ChatUiState(inputText = draftStore.getDraft(conversationId)))
    val uiState: StateFlow<ChatUiState> = _uiState.asStateFlow()

    /**
     * Kotlin runs init blocks and property initializers in the order they are written. This block
     * therefore runs before contentJson, isGroup, peerUserId and the later init blocks are set.
     */
    init {
        loadMessages()
        viewModelScope.launch(block = CollectMessagesCoroutine(this))
        viewModelScope.launch { observeConnectionStateJob(this@ChatViewModel) }
        viewModelScope.launch {
            // Only typing in this conversation by someone other than me changes peerTyping; my own
            // echoed events are ignored.
            chatRepository.typingEvents.collect { e ->
                if (e.conversationId == conversationId && e.userId != myId) _uiState.update { it.copy(peerTyping = e.typing) }
            }
        }
        viewModelScope.launch {
            // maxOf keeps peerReadAt moving forward only. If a receipt at 90 arrives after one at
            // 120, the value stays 120, so messages already shown as read by isReadByPeer don't
            // turn back to unread.
            chatRepository.readReceipts.collect { e ->
                if (e.conversationId == conversationId && e.userId != myId) _uiState.update { it.copy(peerReadAt = maxOf(it.peerReadAt, e.readAt)) }
            }
        }
        viewModelScope.launch {
            // Removes the revoked id from the list whatever conversation the event names. An id
            // that isn't shown leaves the list unchanged.
            chatRepository.messageRevoked.collect { id -> _uiState.update { ui -> ui.copy(messages = ui.messages.filter { it.id != id }) } }
        }
    }

    /** The chat's background and burn-after-reading, then the latest page with this chat's unsent messages after it; then marks it read and resends the failed ones. */
    fun loadMessages() {
        viewModelScope.launch {
            // Loaded before the network calls so the unsent messages are merged in whether the
            // history request succeeds or fails.
            val outbox = outboxStore.load(conversationId, messageScope)
            // Any failure here is swallowed, and the background, burn-after setting and pin flag
            // keep their current values.
            runCatching { chatRepository.fetchConversations() }.getOrNull()?.firstOrNull { it.id == conversationId }
                ?.let { c -> _uiState.update { it.copy(background = c.background, burnAfterSeconds = c.burnAfter, isPinned = c.isPinned) } }
            // Asks for 50 messages. reachedStart becomes true when fewer came back: 32 messages
            // means there is no earlier page to load.
            runCatching { chatRepository.api.history(conversationId, 50, null) }
                .onSuccess { page ->
                    _uiState.update { ui ->
                        val local = (ui.messages + outbox).filter { it.localStatus in LOCAL && page.none { p -> p.id == it.id } }
                        ui.copy(isLoading = false, messages = page + local.distinctBy { it.id }, reachedStart = page.size < 50)
                    }
                    // Runs after the update so it sees the new last server message. The resend
                    // reads the failed messages from the state just written.
                    markReadLatest()
                    ResendFailedMessages(this@ChatViewModel, _uiState.value.messages.filter { it.localStatus == "failed" })
                }
                .onFailure { e ->
                    _uiState.update { ui ->
                        ui.copy(isLoading = false, messages = (ui.messages + outbox).distinctBy { it.id }, error = ErrorMessages.format("加载消息失败", e))
                    }
                }
        }
    }

    /** The 50 messages before the oldest one shown. */
    fun loadEarlier() {
        val ui = _uiState.value
        // The cursor is the first message whose id parses as a Long, which skips "local-"
        // placeholders. With ids ["local-x", "105", "106"] the cursor is 105. If no id is numeric,
        // nothing loads.
        val cursor = ui.messages.firstNotNullOfOrNull { it.id.toLongOrNull() } ?: return
        // Stops a second request while one is running, and stops paging once the start of the chat
        // was reached.
        if (ui.loadingEarlier || ui.reachedStart) return
        _uiState.update { it.copy(loadingEarlier = true) }
        viewModelScope.launch { loadHistoryCoroutine(cursor) }
    }

    fun onInputChange(text: String) {
        // Read before the update so the blank-to-text change can be detected. startTyping fires
        // only on that change, not on every keystroke, while stopTyping fires whenever the text
        // becomes blank.
        val wasBlank = _uiState.value.inputText.isBlank()
        _uiState.update { it.copy(inputText = text) }
        // The draft is saved on every change, including the empty text after a send.
        draftStore.saveDraft(conversationId, text)
        if (text.isBlank()) chatRepository.stopTyping(conversationId) else if (wasBlank) chatRepository.startTyping(conversationId)
    }

    fun startReply(message: Message) = _uiState.update { it.copy(replyingTo = message) }

    fun cancelReply() = _uiState.update { it.copy(replyingTo = null) }

    /** Sends the input as a text message (replying to [ChatUiState.replyingTo]; "@name" in it mentions). */
    fun send() {
        val ui = _uiState.value
        // Trimmed, so input of only whitespace sends nothing and stays in the box.
        val text = ui.inputText.trim()
        if (text.isEmpty()) return
        // The "local-" id never parses as a number, so loadEarlier and markReadLatest skip the
        // placeholder. created_at divides milliseconds by 1000 to give epoch seconds like the
        // server's messages.
        val local = Message(
            id = "local-" + UUID.randomUUID(), conversation_id = conversationId, sender_id = myId,
            senderName = sessionManager.currentUser()?.username.orEmpty(), content = text,
            reply_to_id = ui.replyingTo?.id, created_at = System.currentTimeMillis() / 1000, status = "sending"
        )
        // Clears the input and the reply and appends the placeholder in one update, so the screen
        // never shows only part of this change.
        _uiState.update { it.copy(inputText = "", replyingTo = null, messages = it.messages + local) }
        draftStore.saveDraft(conversationId, "")
        chatRepository.stopTyping(conversationId)
        dispatchSend(local)
    }

    fun dispatchSend(message: Message) {
        // Puts the message back to "sending", so a retried failed message shows as in flight. If
        // the id isn't in the list, this does nothing.
        replaceMessage(message.id) { it.copy(status = "sending") }
        viewModelScope.launch { SendMessageAction(this@ChatViewModel, message, message.id)() }
    }

    /**
     * Transforms every shown message with the given id; an unknown id leaves the list as it is.
     */
    fun replaceMessage(id: String, transform: (Message) -> Message) =
        _uiState.update { ui -> ui.copy(messages = ui.messages.map { if (it.id == id) transform(it) else it }) }

    /** Adds a message that isn't shown yet; one from the other side marks the chat read. */
    fun appendUnique(message: Message) {
        // An id already shown is ignored, so a message delivered twice appears once.
        if (_uiState.value.messages.any { it.id == message.id }) return
        _uiState.update { ui -> ui.copy(messages = ui.messages + message) }
        // Only a message from someone else marks the chat read.
        if (message.sender_id != myId) markReadLatest()
    }

    fun markReadLatest() {
        // Uses the newest message with a numeric, server-side id; with none shown, nothing is
        // sent.
        val last = _uiState.value.messages.lastOrNull { it.id.toLongOrNull() != null } ?: return
        viewModelScope.launch { MessageReadCoroutine(this@ChatViewModel, last) }
    }

    /**
     * True only for my messages sent at or before the peer's read time. With created_at 1000 and
     * peerReadAt 1005 it is read; with 1010 it is not.
     */
    fun isReadByPeer(message: Message): Boolean = message.sender_id == myId && message.created_at <= _uiState.value.peerReadAt

    fun consumeError() = _uiState.update { it.copy(error = null) }

    // ---- the chat's other designs (ChatEventCollector, MessageCacheSaver, PendingMessagesLoadCoroutine, ScrollToBottomState), which the app does not run ----
    /** Their message cache: the outbox's neighbour list (ConversationCache.messageCache); this chat keeps no messages on the device. */
    @JvmField
    val msgCacheStore: ConversationCache = outboxStore.messageCache

    /** Whether the list shows its newest message (ScrollToBottomState sets it). */
    var atBottom = true

    /** A message that came in: shown unless it is already (ChatEventCollector 7). */
    fun claimOrAppend(message: Message) = appendUnique(message)

    /** StickerUploader's application context and UploadImageCoroutine's uploader (other designs of the sticker and screenshot uploads). */
    val context: android.content.Context get() = mediaProcessor.context
    val mediaUploader = app.chat.ui.ChatMediaUploader(this)

    private companion object {
        // Statuses of messages that exist only on this device and are kept across a history
        // reload.
        val LOCAL = setOf("sending", "failed")
    }

    // ---- red packets and transfers ----
    private val contentJson = Json { ignoreUnknownKeys = true }

    init {
        // someone claimed: the open red packet's detail follows
        viewModelScope.launch {
            // Only a claim on the red packet currently open reloads its detail.
            chatRepository.redPacketClaimed.collect { e ->
                if (_uiState.value.redPacketDetail?.id == e.packetId) refreshRedPacketDetail(e.packetId)
            }
        }
    }

    /**
     * Null for other message types or for content that fails to decode. Because every field has a
     * default, "{}" decodes to a packet with an empty packetId.
     */
    fun parseRedPacket(message: Message): RedPacketContent? =
        if (message.type != "red_packet") null else runCatching { contentJson.decodeFromString<RedPacketContent>(message.content) }.getOrNull()

    fun parseTransfer(message: Message): TransferContent? =
        if (message.type != "transfer") null else runCatching { contentJson.decodeFromString<TransferContent>(message.content) }.getOrNull()

    fun sendRedPacket(amount: Int, count: Int, greeting: String) {
        _uiState.update { it.copy(sendingRedPacket = true) }
        // The call passes four arguments, so it resolves to the imported
        // app.chat.ui.sendRedPacket, not to this three-argument member. The same holds for
        // deleteMessage, clearBackground, scheduleMessage and loadStickers below.
        viewModelScope.launch { sendRedPacket(this@ChatViewModel, amount, count, greeting) }
    }

    fun openRedPacket(message: Message) {
        val packet = parseRedPacket(message) ?: return
        // Clears the previous packet's result before the new detail loads.
        _uiState.update { it.copy(redPacketResultAmount = null) }
        viewModelScope.launch { loadRedPacketDetail(packet.packetId) }
    }

    fun claimOpenedRedPacket() {
        val state = _uiState.value
        // Needs an open packet detail, and a second tap while a claim is running does nothing.
        val packetId = state.redPacketDetail?.id ?: return
        if (state.claimingRedPacket) return
        _uiState.update { it.copy(claimingRedPacket = true) }
        viewModelScope.launch { ClaimRedPacketCoroutine(this@ChatViewModel, packetId).invokeSuspend() }
    }

    fun refreshRedPacketDetail(packetId: String) {
        viewModelScope.launch { loadRedPacketDetailJob(this@ChatViewModel, packetId) }
    }

    fun closeRedPacket() = _uiState.update { it.copy(redPacketDetail = null, redPacketResultAmount = null) }

    fun sendTransfer(toUserId: String, amount: Int, note: String) {
        viewModelScope.launch {
            // The note is trimmed. No placeholder is shown: the server's message, if the response
            // has one, is appended on success.
            runCatching { walletRepository.api.transfer(TransferRequest(toUserId, amount, note.trim())) }
                .onSuccess { response -> response.message?.let(::appendUnique) }
                .onFailure { e -> _uiState.update { it.copy(error = ErrorMessages.format("转账失败", e)) } }
        }
    }

    // ---- message actions ----
    init {
        // Reaction updates apply by message id from any conversation; ids not shown are ignored.
        viewModelScope.launch { chatRepository.reactions.collect { e -> updateReactions(e.msgId, e.reactions) } }
        viewModelScope.launch {
            chatRepository.messageEdited.collect { e ->
                if (e.conversationId == conversationId) replaceMessage(e.msgId) { it.copy(content = e.content, edited = 1) }
            }
        }
        // Pinned messages reload on a pin event for this conversation, and once at start.
        viewModelScope.launch { chatRepository.pinEvents.collect { id -> if (id == conversationId) loadPinned() } }
        loadPinned()
    }

    fun react(message: Message, emoji: String) {
        viewModelScope.launch(block = MessageReactionUpdate(this, message, emoji))
    }

    fun updateReactions(messageId: String, reactions: List<*>) =
        replaceMessage(messageId) { it.copy(reactions = reactions.filterIsInstance<ReactionGroup>()) }

    fun forwardMessage(message: Message, targets: List<String>) {
        viewModelScope.launch(block = ForwardMessageJob(this, message, targets))
    }

    /** The forward picker's conversations. */
    fun loadForwardTargets() {
        viewModelScope.launch { ForwardTargetsLoader(this@ChatViewModel).load() }
    }

    fun collectMessage(message: Message) {
        viewModelScope.launch { favoriteMessage(this@ChatViewModel, message) }
    }

    /** Takes one of my messages back from everyone; it goes away when the server says so. */
    fun recall(message: Message) {
        viewModelScope.launch {
            // Nothing is removed here on success; the message leaves the list when the
            // messageRevoked event arrives.
            chatRepository.recallMessage(message.id).onFailure { e -> _uiState.update { it.copy(error = ErrorMessages.format("撤回失败", e)) } }
        }
    }

    fun deleteMessage(message: Message) {
        viewModelScope.launch { deleteMessage(this@ChatViewModel, message) }
    }

    /** Burn-after-reading: a read message leaves the chat. */
    fun vanish(message: Message) = _uiState.update { ui -> ui.copy(messages = ui.messages.filter { it.id != message.id }) }

    fun uiBurnAfterEnabled(): Boolean = _uiState.value.burnAfterSeconds > 0

    fun enterMultiSelect(message: Message) = _uiState.update { it.copy(isSelectionMode = true, selectedMessageIds = setOf(message.id)) }

    fun toggleSelect(message: Message) = _uiState.update {
        // Adds the id when absent and removes it when present: with {a, b} selected, toggling b
        // leaves {a}.
        it.copy(selectedMessageIds = if (message.id in it.selectedMessageIds) it.selectedMessageIds - message.id else it.selectedMessageIds + message.id)
    }

    fun exitMultiSelect() = _uiState.update { it.copy(isSelectionMode = false, selectedMessageIds = emptySet()) }

    fun batchDeleteSelected() {
        // ifEmpty { return } leaves the function when nothing is selected, so no request is made.
        val ids = _uiState.value.selectedMessageIds.toList().ifEmpty { return }
        viewModelScope.launch { batchDeleteMessagesJob(this@ChatViewModel, ids) }
    }

    fun isPinned(messageId: String): Boolean = _uiState.value.pinned.any { it.messageId == messageId }

    fun pinMessage(message: Message) {
        viewModelScope.launch { PinMessageCoroutine(this@ChatViewModel, message) }
    }

    fun unpinMessage(messageId: String) {
        viewModelScope.launch { UnpinMessageAction(this@ChatViewModel, messageId).run() }
    }

    fun loadPinned() {
        viewModelScope.launch {
            // A failure keeps the pinned list that was there before.
            runCatching { chatRepository.api.pinnedMessages(conversationId) }.onSuccess { list -> _uiState.update { it.copy(pinned = list) } }
        }
    }

    /** My own text messages, not recalled. */
    fun canEdit(message: Message): Boolean = message.sender_id == myId && message.type == "text" && message.deleted == 0

    fun editMessage(message: Message, content: String) {
        // Edits only what canEdit allows, and never to blank text.
        if (!canEdit(message) || content.isBlank()) return
        viewModelScope.launch {
            // The trimmed text is sent and written locally on success, without waiting for the
            // messageEdited event.
            chatRepository.editMessage(message.id, content.trim())
                .onSuccess { replaceMessage(message.id) { it.copy(content = content.trim(), edited = 1) } }
                .onFailure { e -> _uiState.update { it.copy(error = ErrorMessages.format("编辑失败", e)) } }
        }
    }

    fun transcribeVoice(message: Message) {
        // The id is marked as transcribing before the job starts.
        _uiState.update { it.copy(transcribingIds = it.transcribingIds + message.id) }
        viewModelScope.launch { transcribeCoroutine(message) }
    }

    /** TranscribeCoroutine's hook for a message cache; this chat keeps none on the device. */
    fun persistCache(messages: List<Message>) = Unit

    // ---- per conversation ----
    fun scheduleMessage(text: String, sendAtEpochSec: Long) {
        if (text.isBlank()) return
        // Both run in one coroutine, so the list reload starts only after the schedule call
        // returns.
        viewModelScope.launch { scheduleMessage(this@ChatViewModel, text, sendAtEpochSec); loadScheduledMessages() }
    }

    /** The group's members, my right to mention all and its announcement, for the @member picker. */
    fun loadGroupMembers() {
        viewModelScope.launch {
            runCatching { groupRepository.info(conversationId) }
                .onSuccess { info -> _uiState.update { it.copy(groupMembers = info.members.filter { m -> m.id != myId }, canManageGroup = info.canManage, groupAnnouncement = info.announcement) } }
                .onFailure { e -> _uiState.update { it.copy(error = app.util.describeError("加载群成员失败", e)) } }
        }
    }

    fun cancelScheduledMessage(id: String) {
        viewModelScope.launch(block = CancelScheduledMessageCoroutine(this, id))
    }

    fun setBurnAfter(seconds: Int) {
        viewModelScope.launch(block = SetBurnAfterJob(this, seconds))
    }

    /**
     * Reads the picked image under the part name "images"; null when the reader can't read it.
     */
    fun readImagePart(uri: Uri): MultipartBody.Part? = pickedFileReader.readPart(uri, "images")?.part

    fun setBackground(uri: Uri) {
        viewModelScope.launch { SetChatBackgroundAction(this@ChatViewModel, uri) }
    }

    fun clearBackground() {
        viewModelScope.launch { clearBackground(this@ChatViewModel) }
    }

    fun exportChat() {
        viewModelScope.launch { ExportChatAction(this@ChatViewModel) }
    }

    fun clearExportContent() = _uiState.update { it.copy(exportContent = null) }

    fun openSearch() = _uiState.update { it.copy(searchQuery = "", searchResults = emptyList()) }

    fun closeSearch() = _uiState.update { it.copy(searchQuery = null, searchResults = emptyList()) }

    /** Screen sharing was granted: the next screenshot (ScreenCaptureEvents) is this chat's to send. */
    var awaitingScreenshot = false

    fun markAwaitingScreenshot() {
        awaitingScreenshot = true
    }

    /** The shown messages whose text holds [query], newest first. */
    fun onSearchQueryChange(query: String) = _uiState.update { ui ->
        val q = query.trim()
        // The match uses the trimmed query and ignores case, and only text messages are searched.
        // "  Hi " finds "hi there". searchQuery keeps the text as typed, and a blank query gives
        // no results.
        ui.copy(searchQuery = query, searchResults = if (q.isEmpty()) emptyList() else ui.messages.filter { it.type == "text" && it.content.contains(q, true) }.reversed())
    }

    /**
     * The nudge's content is the target's user id, which nudgeText compares with mine.
     */
    fun nudge(userId: String) = sendTyped("nudge", userId)

    fun nudgeText(message: Message): String {
        val who = if (message.sender_id == myId) "我" else message.senderName
        // A peer nudging me gives "<name> 拍了拍我". Me nudging the peer has content equal to the
        // peer's id, which gives "我 拍了拍对方".
        return if (message.content == myId) "$who 拍了拍我" else "$who 拍了拍对方"
    }

    fun sendContactCard(userId: String, username: String) = sendTyped("contact_card", contentJson.encodeToString(ContactCardContent(userId, username)))

    private fun sendTyped(type: String, content: String) {
        viewModelScope.launch {
            // No placeholder is shown. getOrThrow sends a failed Result to the failure branch, and
            // the server's message is appended on success.
            runCatching { chatRepository.sendMessage(conversationId, content, "local-" + UUID.randomUUID(), type, messageScope).getOrThrow() }
                .onSuccess { appendUnique(it) }
                .onFailure { e -> _uiState.update { it.copy(error = ErrorMessages.format("发送失败", e)) } }
        }
    }

    // ---- media ----
    fun resolveMediaUrl(url: String?): String? = url?.let(mediaUrlResolver::resolve)

    /** A file's upload form (ScreenshotCollector's screenshot); null: unreadable. */
    fun readUploadPart(uri: Uri): SendPayload? = pickedFileReader.readPart(uri, "file")

    /** Sends a picked image, or a video or file ([asFile]); large files go up in chunks. */
    fun uploadFromUri(uri: Uri, asFile: Boolean) {
        viewModelScope.launch {
            // An unreadable file sets the error and ends the coroutine. asFile only chooses the
            // error text.
            val payload: SendPayload = pickedFileReader.readPart(uri, "file") ?: run { _uiState.update { it.copy(error = "无法读取文件") }; return@launch }
            runCatching { chatRepository.uploadMedia(conversationId, payload, "local-" + UUID.randomUUID()) }
                .onSuccess { appendUnique(it) }
                .onFailure { e -> _uiState.update { it.copy(error = ErrorMessages.format(if (asFile) "发送文件失败" else "发送图片失败", e)) } }
        }
    }

    /** Runs a queued upload, shown in the pending-upload bar while it runs; a failure shows as the chat's error and stays in the bar to retry or dismiss. */
    fun runUpload(pending: PendingUpload, upload: suspend () -> Unit) {
        // The queued copy clears the failed flag and keeps the upload block as its retry action.
        val queued = pending.copy(failed = false, retry = upload)
        // Any entry with the same tempId is replaced, so a retry doesn't show twice; the entry
        // moves to the end of the bar.
        _uiState.update { it.copy(pendingUploads = it.pendingUploads.filter { p -> p.tempId != pending.tempId } + queued) }
        viewModelScope.launch {
            runCatching { upload() }
                .onSuccess { removePending(pending.tempId) }
                .onFailure { e -> markPendingFailed(pending.tempId); _uiState.update { it.copy(error = ErrorMessages.format("发送${pending.name}失败", e)) } }
        }
    }

    fun removePending(tempId: String) = _uiState.update { it.copy(pendingUploads = it.pendingUploads.filter { p -> p.tempId != tempId }) }

    fun markPendingFailed(tempId: String) =
        _uiState.update { it.copy(pendingUploads = it.pendingUploads.map { p -> if (p.tempId == tempId) p.copy(failed = true) else p }) }

    /** A failed upload's retry (PendingActionHandler 0) and dismissal (1). */
    fun retryPending(tempId: String) {
        // Only a failed entry is retried, and an entry without a stored retry is left alone.
        val pending = _uiState.value.pendingUploads.firstOrNull { it.tempId == tempId && it.failed } ?: return
        runUpload(pending, pending.retry ?: return)
    }

    fun dismissFailedPending(tempId: String) = removePending(tempId)

    // ---- voice ----
    private var recorder: MediaRecorder? = null
    private var voiceFile: File? = null
    private var player: MediaPlayer? = null

    /** Records the microphone into a cache file until [stopRecordingAndSend]. */
    fun startRecording() {
        // A second start while recording is ignored.
        if (recorder != null) return
        // MediaRecorder needs this order: source, then format, then encoder and output file, then
        // prepare before start.
        val file = File.createTempFile("voice", ".m4a", mediaProcessor.context.cacheDir)
        recorder = MediaRecorder().apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setOutputFile(file.path)
            prepare()
            start()
        }
        // Stored only once start succeeded, for stopRecordingAndSend to upload.
        voiceFile = file
        _uiState.update { it.copy(isRecording = true) }
    }

    /** Stops the recording and sends it as a voice message (none when nothing was recorded). */
    fun stopRecordingAndSend() {
        val r = recorder ?: return
        // Cleared first so the next startRecording can begin even if the steps below fail.
        recorder = null
        // MediaRecorder.stop throws when no valid audio was recorded. That case counts as nothing
        // recorded and sends nothing, and the recorder is released either way.
        val recorded = runCatching { r.stop() }.isSuccess
        r.release()
        _uiState.update { it.copy(isRecording = false) }
        val file = voiceFile ?: return
        if (!recorded) return
        viewModelScope.launch { UploadVoiceJob(this@ChatViewModel, file).run() }
    }

    /** Plays a voice message from the server, stopping the one playing. */
    fun playVoice(url: String?) {
        val source = resolveMediaUrl(url) ?: return
        // The previous player is released first, so only one voice message plays at a time.
        // prepareAsync with start in the prepared listener keeps preparation off the caller's
        // thread.
        player?.release()
        player = MediaPlayer().apply {
            setDataSource(source)
            setOnPreparedListener { it.start() }
            prepareAsync()
        }
    }

    override fun onCleared() {
        // Frees the recorder and the player with the view model. viewModelScope cancels the
        // running jobs on its own.
        recorder?.release()
        player?.release()
    }

    // ---- stickers ----
    fun loadStickers() {
        // Calls the imported loadStickers, which takes this view model, not this member.
        viewModelScope.launch { loadStickers(this@ChatViewModel) }
    }

    fun sendSticker(sticker: Sticker) {
        viewModelScope.launch { SendStickerAction(this@ChatViewModel, sticker)() }
    }

    fun collectSticker(url: String?) {
        val u = url ?: return
        // The helper gets both the launched coroutine's scope and the view model.
        viewModelScope.launch { StickerCollectCoroutine(this, this@ChatViewModel, u).run() }
    }

    fun uploadSticker(uri: Uri) {
        viewModelScope.launch {
            // Reads the file under the part name "image". When it can't be read, an error is shown
            // and nothing is uploaded.
            val part = pickedFileReader.readPart(uri, "image")?.part ?: run { _uiState.update { it.copy(error = "无法读取图片") }; return@launch }
            runCatching { stickerRepository.api.upload(part) }
                .onSuccess { _uiState.update { it.copy(error = "表情已添加") }; loadStickers() }
                .onFailure { e -> _uiState.update { it.copy(error = ErrorMessages.format("上传失败", e)) } }
        }
    }

    // ---- calls ----
    fun startCall(isVideo: Boolean) {
        viewModelScope.launch {
            // The peer is the conversation's otherUser from the conversation list. A failed
            // request, or a conversation with no otherUser such as a group, starts no call.
            val peer = runCatching { chatRepository.fetchConversations() }.getOrNull()?.firstOrNull { it.id == conversationId }?.otherUser ?: return@launch
            callManager.call(peer.id, peer.username, isVideo)
        }
    }

    fun startGroupCall(isVideo: Boolean) = groupCallManager.startCall(conversationId, isVideo)

    // ---- the chat screen ----
    /** The route's arguments: the chat's type ("group" or "private") and title. */
    val isGroup: Boolean = savedStateHandle.get<String>("type") == "group"

    /** A private chat's peer, from the route: a transfer goes to them. */
    val peerUserId: String = savedStateHandle.get<String>("peerUserId").orEmpty()

    init {
        // Runs after isGroup and peerUserId above it are set; a missing title becomes empty.
        _uiState.update { it.copy(title = savedStateHandle.get<String>("title").orEmpty()) }
    }

    /** An emoji picked on the panel goes at the input's end. */
    fun appendEmoji(emoji: String) = onInputChange(_uiState.value.inputText + emoji)

    /** Sends a failed message again. */
    fun retryMessage(id: String) {
        // Only a message whose status is "failed" is sent again; any other id does nothing.
        _uiState.value.messages.firstOrNull { it.id == id && it.localStatus == "failed" }?.let(::dispatchSend)
    }

    /** Shows a voice message's transcript, or hides it again. */
    fun toggleMarked(id: String) = _uiState.update { ui -> ui.copy(markedIds = if (id in ui.markedIds) ui.markedIds - id else ui.markedIds + id) }

    init {
        // Relies on isGroup being set above this block, and loads the config only for group chats.
        if (isGroup) viewModelScope.launch { LoadConfigJob(this@ChatViewModel).run() }
    }

    /** The search bar over the chat, opened or closed. */
    fun toggleMessageSearchMode() = if (_uiState.value.searchQuery == null) openSearch() else closeSearch()

    /** Pins the chat on top of the conversation list, or unpins it. */
    fun togglePin() {
        // The target state is computed before the request. isPinned changes only on success, while
        // isBusy covers the request.
        val pinned = !_uiState.value.isPinned
        _uiState.update { it.copy(isBusy = true) }
        viewModelScope.launch {
            runCatching { chatRepository.api.pinConversation(conversationId, PinConversationBody(if (pinned) 1 else 0)) }
                .onSuccess { _uiState.update { it.copy(isPinned = pinned, isBusy = false) } }
                .onFailure { e -> _uiState.update { it.copy(isBusy = false, error = ErrorMessages.format("置顶失败", e)) } }
        }
    }

    /** Clears the chat's history (for me). */
    fun clearHistory() {
        viewModelScope.launch {
            // reachedStart is set so loadEarlier doesn't try to page an emptied chat.
            runCatching { chatRepository.api.clearMessages(conversationId) }
                .onSuccess { _uiState.update { it.copy(messages = emptyList(), reachedStart = true) } }
                .onFailure { e -> _uiState.update { it.copy(error = ErrorMessages.format("清空失败", e)) } }
        }
    }

    /** Removes the chat from my list ("删除会话"); [done] runs once the server took it. */
    fun deleteConversation(done: () -> Unit) {
        viewModelScope.launch {
            runCatching { chatRepository.api.deleteConversation(conversationId) }
                .onSuccess { _uiState.update { it.copy(isDeleted = true) }; done() }
                .onFailure { e -> _uiState.update { it.copy(error = ErrorMessages.format("删除失败", e)) } }
        }
    }

    /** "彻底删除": the history cleared and the chat removed, the draft with them. */
    fun purgeConversation() {
        // Clears the input and its draft and stops typing before any request is sent.
        onInputChange("")
        viewModelScope.launch {
            // Clearing runs before deleting in one runCatching. If clearing fails, the delete
            // isn't attempted; if deleting fails after clearing, the error shows and the messages
            // stay on screen.
            runCatching { chatRepository.api.clearMessages(conversationId); chatRepository.api.deleteConversation(conversationId) }
                .onSuccess { _uiState.update { it.copy(messages = emptyList(), isDeleted = true) } }
                .onFailure { e -> _uiState.update { it.copy(error = ErrorMessages.format("删除失败", e)) } }
        }
    }
}
