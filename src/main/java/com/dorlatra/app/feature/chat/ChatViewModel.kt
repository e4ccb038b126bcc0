package com.dorlatra.app.feature.chat

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.gallery.LocalDatabase
import app.groupcall.CallManager
import app.groupcall.GroupCallManager
import com.dorlatra.app.data.api.ConfigApi
import dagger.hilt.android.lifecycle.HiltViewModel
import data.repository.ChatRepository
import data.repository.GroupRepository
import data.repository.MomentRepository
import data.repository.RedPacketRepository
import data.repository.StickerRepository
import data.repository.WalletRepository
import javax.inject.Inject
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
    private val redPacketRepository: RedPacketRepository,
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
) : ViewModel()
