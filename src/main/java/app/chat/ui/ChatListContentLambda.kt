/*
 * Wraps the message search bar's arguments in an object whose composable invoke passes them
 * unchanged, in the same order, to MessageSearchBar.
 */
package app.chat.ui

import androidx.compose.runtime.Composable

import com.dorlatra.app.data.model.Message

class ChatListContentLambda(
    private val label: String,
    private val enabled: Boolean,
    private val items: List<Message>,
    private val onItemClick: (Message) -> Unit,
    private val onDismiss: () -> Unit,
    private val onChange: (String) -> Unit,
) {
    @Composable
    operator fun invoke() {
        MessageSearchBar(label, enabled, items, onItemClick, onDismiss, onChange)
    }
}
