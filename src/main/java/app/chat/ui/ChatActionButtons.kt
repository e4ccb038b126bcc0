package app.chat.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dorlatra.app.data.model.Message
import com.dorlatra.app.feature.chat.ChatViewModel

// The pieces of chatActionButtonContent (ChatActionButtonContent.kt), the confirm buttons of another design of the chat's
// edit and forward dialogs (nothing calls it: ChatScreen's forward dialog is ChatDialogs.ForwardDialog).

/** A composable block as a value: the branches of chatActionButtonContent's `when`, which Kotlin would read as plain blocks. */
internal fun composableContent(content: @Composable () -> Unit): @Composable () -> Unit = content

/** The confirm click: kind 0 saves the edited text of [message] and closes its edit ([selectionState]: the message edited), kind 1 forwards it to the chosen conversations. */
internal class ChatActionConfirmClick(
    private val viewModel: ChatViewModel,
    private val message: Message,
    private val textState: MutableState<Any?>,
    private val selectionState: MutableState<Any?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> { viewModel.editMessage(message, textState.value as String); selectionState.value = null }
            else -> viewModel.forwardMessage(message, (selectionState.value as Collection<*>).map { it as String })
        }
    }
}

