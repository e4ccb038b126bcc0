package app.chat.ui

import com.dorlatra.app.data.model.Message
import com.dorlatra.app.data.model.RedPacketDetail

data class ChatUiState(
    val messages: List<Message> = emptyList(),
    val error: String? = null,
    /** The red packet open in its dialog. */
    val redPacketDetail: RedPacketDetail? = null,
    /** What this user got from the open red packet. */
    val redPacketResultAmount: Int? = null,
    val claimingRedPacket: Boolean = false,
    val sendingRedPacket: Boolean = false,
)
