/*
 * Fills a lazy list with one item per chat message, reading the messages from the given state each
 * time the builder runs.
 */
package app.chat.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.call.model.ListItemKeys
import app.call.ui.IndexedItemMapper
import androidx.compose.runtime.State
import com.dorlatra.app.feature.chat.ChatViewModel

internal class ChatListContentBuilder(private val messagesState: State<*>, private val viewModel: ChatViewModel) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val messages = unwrapChatState(messagesState).messages
        // Keys and content types come from IndexedItemMapper over the same list, and each row also
        // receives its index and the whole list.
        scope.items(messages.size, key = IndexedItemMapper(6, messages, ListItemKeys.messageKey), contentType = IndexedItemMapper(7, messages, ListItemKeys.messageContentType)) { index ->
            MessageBubbleOrTime(messages[index], index, messages, viewModel)
        }
    }
}
