package com.dorlatra.app.feature.chat

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.ui.ChatUiState
import app.chat.ui.ClaimRedPacketCoroutine
import app.chat.ui.loadRedPacketDetail
import app.chat.ui.loadRedPacketDetailJob
import app.chat.ui.sendRedPacket
import app.util.ErrorMessages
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
    private val chatRepository: ChatRepository,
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
    private val conversationCache: ConversationCache,
    private val draftStore: DraftStore,
    private val preferenceStore: PreferenceStore,
    private val configApi: ConfigApi,
    private val sessionManager: SessionManager,
    private val unreadTracker: UnreadTracker,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    // ---- shared with the messaging members (issue 4): one copy stays at merge ----
    val _uiState = MutableStateFlow(ChatUiState())
    val conversationId: String = savedStateHandle.get<String>("conversationId").orEmpty()

    fun appendUnique(message: Message) = _uiState.update { s ->
        if (s.messages.any { it.id == message.id }) s else s.copy(messages = s.messages + message)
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
