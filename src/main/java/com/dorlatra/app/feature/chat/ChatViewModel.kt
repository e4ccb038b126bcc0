package com.dorlatra.app.feature.chat

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.ui.ChatUiState
import app.chat.ui.ClaimRedPacketCoroutine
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
import app.gallery.LocalDatabase
import app.groupcall.CallManager
import app.groupcall.GroupCallManager
import com.dorlatra.app.data.api.ConfigApi
import com.dorlatra.app.data.model.Message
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
import media.GroupManager
import media.MediaProcessor
import session.SessionManager
import store.ConversationCache
import store.DraftStore
import store.PreferenceStore
import store.UnreadTracker

@HiltViewModel
class ChatViewModel @Inject constructor(
    val chatRepository: ChatRepository,
    private val stickerRepository: StickerRepository,
    val redPacketRepository: RedPacketRepository,
    private val walletRepository: WalletRepository,
    private val callManager: CallManager,
    private val groupCallManager: GroupCallManager,
    private val groupRepository: GroupRepository,
    private val momentRepository: MomentRepository,
    private val groupManager: GroupManager,
    private val mediaProcessor: MediaProcessor,
    private val attachmentStore: AttachmentStore,
    private val localDatabase: LocalDatabase,
    val outboxStore: ConversationCache,
    val draftStore: DraftStore,
    private val preferenceStore: PreferenceStore,
    private val configApi: ConfigApi,
    private val sessionManager: SessionManager,
    private val unreadTracker: UnreadTracker,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    val conversationId: String = savedStateHandle["conversationId"] ?: ""
    val myId: String = sessionManager.currentUser()?.id.orEmpty()

    /** The account this chat's messages belong to, and the accounts still logged in. */
    val messageScope = MessageScope(myId)
    val messageScopes: Collection<MessageScope> get() = listOfNotNull(sessionManager.currentUser()?.let { MessageScope(it.id) })

    val _uiState = MutableStateFlow(ChatUiState(inputText = draftStore.getDraft(conversationId)))
    val uiState: StateFlow<ChatUiState> = _uiState.asStateFlow()

    init {
        loadMessages()
        viewModelScope.launch(block = CollectMessagesCoroutine(this))
        viewModelScope.launch { observeConnectionStateJob(this@ChatViewModel) }
        viewModelScope.launch {
            chatRepository.typingEvents.collect { e ->
                if (e.conversationId == conversationId && e.userId != myId) _uiState.update { it.copy(peerTyping = e.typing) }
            }
        }
        viewModelScope.launch {
            chatRepository.readReceipts.collect { e ->
                if (e.conversationId == conversationId && e.userId != myId) _uiState.update { it.copy(peerReadAt = maxOf(it.peerReadAt, e.readAt)) }
            }
        }
        viewModelScope.launch {
            chatRepository.messageRevoked.collect { id -> _uiState.update { ui -> ui.copy(messages = ui.messages.filter { it.id != id }) } }
        }
    }

    /** The latest page, with this chat's unsent messages after it; then marks it read and resends the failed ones. */
    fun loadMessages() {
        viewModelScope.launch {
            val outbox = outboxStore.load(conversationId, messageScope)
            runCatching { chatRepository.api.history(conversationId, 50, null) }
                .onSuccess { page ->
                    _uiState.update { ui ->
                        val local = (ui.messages + outbox).filter { it.localStatus in LOCAL && page.none { p -> p.id == it.id } }
                        ui.copy(isLoading = false, messages = page + local.distinctBy { it.id }, reachedStart = page.size < 50)
                    }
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
        val cursor = ui.messages.firstNotNullOfOrNull { it.id.toLongOrNull() } ?: return
        if (ui.loadingEarlier || ui.reachedStart) return
        _uiState.update { it.copy(loadingEarlier = true) }
        viewModelScope.launch { loadHistoryCoroutine(cursor) }
    }

    fun onInputChange(text: String) {
        val wasBlank = _uiState.value.inputText.isBlank()
        _uiState.update { it.copy(inputText = text) }
        draftStore.saveDraft(conversationId, text)
        if (text.isBlank()) chatRepository.stopTyping(conversationId) else if (wasBlank) chatRepository.startTyping(conversationId)
    }

    fun startReply(message: Message) = _uiState.update { it.copy(replyingTo = message) }

    fun cancelReply() = _uiState.update { it.copy(replyingTo = null) }

    /** Sends the input as a text message (replying to [ChatUiState.replyingTo]; "@name" in it mentions). */
    fun send() {
        val ui = _uiState.value
        val text = ui.inputText.trim()
        if (text.isEmpty()) return
        val local = Message(
            id = "local-" + UUID.randomUUID(), conversation_id = conversationId, sender_id = myId,
            senderName = sessionManager.currentUser()?.username.orEmpty(), content = text,
            reply_to_id = ui.replyingTo?.id, created_at = System.currentTimeMillis() / 1000, status = "sending"
        )
        _uiState.update { it.copy(inputText = "", replyingTo = null, messages = it.messages + local) }
        draftStore.saveDraft(conversationId, "")
        chatRepository.stopTyping(conversationId)
        dispatchSend(local)
    }

    fun dispatchSend(message: Message) {
        replaceMessage(message.id) { it.copy(status = "sending") }
        viewModelScope.launch { SendMessageAction(this@ChatViewModel, message, message.id)() }
    }

    fun replaceMessage(id: String, transform: (Message) -> Message) =
        _uiState.update { ui -> ui.copy(messages = ui.messages.map { if (it.id == id) transform(it) else it }) }

    /** Adds a message that isn't shown yet; one from the other side marks the chat read. */
    fun appendUnique(message: Message) {
        if (_uiState.value.messages.any { it.id == message.id }) return
        _uiState.update { ui -> ui.copy(messages = ui.messages + message) }
        if (message.sender_id != myId) markReadLatest()
    }

    fun markReadLatest() {
        val last = _uiState.value.messages.lastOrNull { it.id.toLongOrNull() != null } ?: return
        viewModelScope.launch { MessageReadCoroutine(this@ChatViewModel, last) }
    }

    fun isReadByPeer(message: Message): Boolean = message.sender_id == myId && message.created_at <= _uiState.value.peerReadAt

    fun consumeError() = _uiState.update { it.copy(error = null) }

    private companion object {
        val LOCAL = setOf("sending", "failed")
    }

    // ---- red packets and transfers ----
    private val contentJson = Json { ignoreUnknownKeys = true }

    init {
        // someone claimed: the open red packet's detail follows
        viewModelScope.launch {
            chatRepository.redPacketClaimed.collect { e ->
                if (_uiState.value.redPacketDetail?.id == e.packetId) refreshRedPacketDetail(e.packetId)
            }
        }
    }

    fun parseRedPacket(message: Message): RedPacketContent? =
        if (message.type != "red_packet") null else runCatching { contentJson.decodeFromString<RedPacketContent>(message.content) }.getOrNull()

    fun parseTransfer(message: Message): TransferContent? =
        if (message.type != "transfer") null else runCatching { contentJson.decodeFromString<TransferContent>(message.content) }.getOrNull()

    fun sendRedPacket(amount: Int, count: Int, greeting: String) {
        _uiState.update { it.copy(sendingRedPacket = true) }
        viewModelScope.launch { sendRedPacket(this@ChatViewModel, amount, count, greeting) }
    }

    fun openRedPacket(message: Message) {
        val packet = parseRedPacket(message) ?: return
        _uiState.update { it.copy(redPacketResultAmount = null) }
        viewModelScope.launch { loadRedPacketDetail(packet.packetId) }
    }

    fun claimOpenedRedPacket() {
        val state = _uiState.value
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
            runCatching { walletRepository.api.transfer(TransferRequest(toUserId, amount, note.trim())) }
                .onSuccess { response -> response.message?.let(::appendUnique) }
                .onFailure { e -> _uiState.update { it.copy(error = ErrorMessages.format("转账失败", e)) } }
        }
    }
}
