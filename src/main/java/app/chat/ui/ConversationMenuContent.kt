/*
 * Fills a conversation's dropdown menu with four actions whose labels follow its current state:
 * read/unread, pin, mute and delete. Each item first sets closeMenu to false, which dismisses the
 * menu, and then calls its argument-free callback, so the caller binds that callback to this
 * conversation.
 */
package app.chat.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.dorlatra.app.data.model.Conversation

@Composable
internal fun ColumnScope.ConversationMenuContent(
    conversation: Conversation,
    onMarkRead: () -> Unit,
    onMarkUnread: () -> Unit,
    onPin: () -> Unit,
    onMute: () -> Unit,
    onDelete: () -> Unit,
    closeMenu: MutableState<Boolean>
) {
    // Only one read-state item is shown. A positive unread count offers mark-as-read, and zero or
    // less offers mark-as-unread.
    if (conversation.unreadCount > 0) {
        DropdownMenuItem(
            text = { Text("标为已读") },
            onClick = { closeMenu.value = false; onMarkRead() }
        )
    } else {
        DropdownMenuItem(
            text = {
                Text("标为未读") },
            onClick = { closeMenu.value = false; onMarkUnread() }
        )
    }
    // onPin runs for both labels, so its handler must decide whether to pin or unpin.
    DropdownMenuItem(
        text =
            {
                Text(
                    if (conversation.isPinned) "取消置顶"
                    else "置顶聊天"
                )
            },
        onClick =
            { closeMenu.value = false; onPin() }
    )
    // Like pinning, onMute runs for both labels.
    DropdownMenuItem(
        text =
            {
                Text(
                    if (conversation.isMuted) "取消免打扰"
                    else "设置免打扰"
                )
            },
        onClick =
            { closeMenu.value = false; onMute() }
    )
    DropdownMenuItem(text =
        { Text("删除聊天") }, onClick = { closeMenu.value = false; onDelete() })
}
