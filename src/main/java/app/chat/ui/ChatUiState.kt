package app.chat.ui

import com.dorlatra.app.data.model.Message
import com.dorlatra.app.data.model.RedPacketDetail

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
)
