package app.chat.ui

import com.dorlatra.app.data.model.Message
import com.dorlatra.app.data.model.PinnedMessage
import com.dorlatra.app.data.model.RedPacketDetail
import com.dorlatra.app.data.model.ScheduledMessage
import com.dorlatra.app.data.model.Sticker

data class ChatUiState(
    /** Oldest first. */
    val messages: List<Message> = emptyList(),
    val isLoading: Boolean = true,
    val loadingEarlier: Boolean = false,
    val reachedStart: Boolean = false,
    val error: String? = null,
    val inputText: String = "",
    val replyingTo: Message? = null,
    val peerTyping: Boolean = false,
    /** When the other side last read this chat (epoch seconds). */
    val peerReadAt: Long = 0,
    /** The red packet open in its dialog. */
    val redPacketDetail: RedPacketDetail? = null,
    /** What this user got from the open red packet. */
    val redPacketResultAmount: Int? = null,
    val claimingRedPacket: Boolean = false,
    val sendingRedPacket: Boolean = false,
    // message actions, media and stickers
    val isSelectionMode: Boolean = false,
    val selectedMessageIds: Set<String> = emptySet(),
    val pinned: List<PinnedMessage> = emptyList(),
    val transcribingIds: Set<String> = emptySet(),
    val scheduledMessages: List<ScheduledMessage> = emptyList(),
    /** 0: burn-after-reading off. */
    val burnAfterSeconds: Int = 0,
    /** The chat background's URL; empty: none. */
    val background: String = "",
    /** The exported chat, until it is written to a file. */
    val exportContent: String? = null,
    val isRecording: Boolean = false,
    /** null: search closed. */
    val searchQuery: String? = null,
    val searchResults: List<Message> = emptyList(),
    val stickers: List<Sticker> = emptyList(),
    /** The chat's name, from the route. */
    val title: String = "",
    /** The input bar shows the hold-to-talk button instead of the text field. */
    val isVoiceMode: Boolean = false,
    /** Messages shown translated. */
    val markedIds: Set<String> = emptySet(),
    /** A group's calls, as the server's features allow them. */
    val groupVoiceCallEnabled: Boolean = false,
    val groupVideoCallEnabled: Boolean = false,
    /** The chat's place in the conversation list: pinned, removed; a change on its way to the server. */
    val isPinned: Boolean = false,
    val isDeleted: Boolean = false,
    val isBusy: Boolean = false,
    val isArchived: Boolean = false,
    /** The conversations a message can be forwarded to (all but this one). */
    val forwardTargets: List<com.dorlatra.app.data.model.Conversation> = emptyList(),
    /** A group's members for the @member picker, whether I may mention all (owner or admin), and its announcement. */
    val groupMembers: List<com.dorlatra.app.data.model.GroupMember> = emptyList(),
    val canManageGroup: Boolean = false,
    val groupAnnouncement: String = "",
    /** Uploads on their way (voice), and the failed ones until retried or dismissed. */
    val pendingUploads: List<PendingUpload> = emptyList(),
) {
    // the screen's pieces read these under other names
    val multiSelect: Boolean get() = isSelectionMode
    val selectedIds: Set<String> get() = selectedMessageIds
    val canGroupAudioCall: Boolean get() = groupVoiceCallEnabled
    val canGroupVideoCall: Boolean get() = groupVideoCallEnabled
    val draftText: String get() = inputText
    val burnAfter: Int get() = burnAfterSeconds
}

/** ChatEventCollector's names (kind 1, the server's features) for the group call switches. */
fun ChatUiState.copy(groupVoiceCall: Boolean, groupVideoCall: Boolean): ChatUiState =
    copy(groupVoiceCallEnabled = groupVoiceCall, groupVideoCallEnabled = groupVideoCall)
