/*
 * Runs one no-argument view model action chosen by actionIndex, casting the held view model to the
 * type that action needs. Indices 0 to 3 expect a ChatViewModel, 4 expects a
 * ConversationFilesViewModel, and any other index expects a MentionsViewModel.
 */
package app.chat.ui

import com.dorlatra.app.feature.chat.ChatViewModel
import com.dorlatra.app.feature.chat.ConversationFilesViewModel
import com.dorlatra.app.feature.chat.MentionsViewModel

internal class ViewModelActionRef(
    private val viewModel: androidx.lifecycle.ViewModel,
    private val actionIndex: Int
) : kotlin.Function0<Unit> {
    override fun invoke() {
        when (actionIndex) {
            0 -> (viewModel as ChatViewModel).send()
            1 -> (viewModel as ChatViewModel).claimOpenedRedPacket()
            2 -> (viewModel as ChatViewModel).closeRedPacket()
            3 -> (viewModel as ChatViewModel).closeSearch()
            4 -> (viewModel as ConversationFilesViewModel).loadFirst()
            else -> (viewModel as MentionsViewModel).loadFirst()
        }
    }
}
