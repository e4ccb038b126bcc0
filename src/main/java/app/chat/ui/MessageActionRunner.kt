/*
 * Maps a numeric action id to one ChatViewModel call on a fixed message, so a single callback type
 * can serve every message menu entry.
 */
package app.chat.ui

import com.dorlatra.app.data.model.Message
import com.dorlatra.app.feature.chat.ChatViewModel

internal class MessageActionRunner(
    private val viewModel: ChatViewModel,
    private val message: Message,
    private val actionId: Int,
) : () -> Unit {
    override fun invoke() {
        // Ids 0 through 11 each select one call; any other id, negatives included, falls through
        // to recall.
        when (actionId) {
            0 -> viewModel.collectSticker(message.file_url)
            1 -> viewModel.openRedPacket(message)
            // Acts as a toggle: an already pinned message is unpinned by id, otherwise the whole
            // message is pinned.
            2 -> if (viewModel.isPinned(message.id)) viewModel.unpinMessage(message.id) else viewModel.pinMessage(message)
            3 -> viewModel.collectMessage(message)
            4 -> viewModel.nudge(message.sender_id)
            5 -> viewModel.vanish(message)
            6 -> viewModel.enterMultiSelect(message)
            7 -> viewModel.retryMessage(message.id)
            8 -> viewModel.transcribeVoice(message)
            9 -> viewModel.toggleSelect(message)
            10 -> viewModel.playVoice(message.file_url)
            11 -> viewModel.startReply(message)
            else -> viewModel.recall(message)
        }
    }
}
