/*
 * Click action that maps an integer code to one conversation operation on the list view model.
 */
package app.chat.ui

import com.dorlatra.app.data.model.Conversation
import com.dorlatra.app.feature.chat.ConversationListViewModel

class ConversationActionLambda(
    private val viewModel: ConversationListViewModel,
    private val conversation: Conversation,
    private val action: Int
) : () -> Unit {
    override fun invoke() {
        // Codes 0, 1 and 2 pin, mute and mark read; any other value, such as 3 or -1, marks
        // unread.
        when (action) {
            0 -> viewModel.togglePin(conversation)
            1 -> viewModel.toggleMute(conversation)
            2 -> viewModel.markConversationRead(conversation)
            else -> viewModel.markConversationUnread(conversation)
        }
    }
}
