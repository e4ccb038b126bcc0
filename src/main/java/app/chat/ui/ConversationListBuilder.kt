/*
 * Adds one clickable row per conversation to a lazy list, showing an avatar, a name line with an
 * optional unread badge, a one-line preview of the last message, and a trailing timestamp. The
 * caller passes in the click handler and the SimpleDateFormat, so the date pattern is chosen
 * outside this code. Because it is a LazyListScope extension, it can only be called from inside a
 * lazy list's content block.
 */
package app.chat.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.dorlatra.app.data.model.Conversation
import app.ui.components.InitialAvatar
import app.ui.theme.AppColors
import app.ui.theme.AppTextStyles
import app.ui.theme.ComponentSizes

import java.text.SimpleDateFormat
import java.util.Date

internal fun LazyListScope.ConversationListBuilder(
    items: List<Conversation>,
    onItemClick: (Conversation) -> Unit,
    dateFormat: SimpleDateFormat
) {
    // No key is passed, so rows are identified by their position in the list.
    items(items) { c ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onItemClick(c) }
                .padding(horizontal = 14.dp, vertical = 12.dp)
        ) {
            InitialAvatar(name = c.name, size = ComponentSizes.avatarLarge)
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives the text column all the width left over, which keeps the timestamp
            // at the row's end and makes a long preview ellipsize instead of pushing the timestamp
            // out.
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(c.name, style = AppTextStyles.itemTitle, maxLines = 1)
                    // The badge and its spacer appear only when the count is positive. A count of
                    // zero or less hides both.
                    if (c.unreadCount > 0) {
                        Spacer(Modifier.width(6.dp))
                        BadgeText("${c.unreadCount}")
                    }
                }
                Spacer(Modifier.height(2.dp))
                Text(
                    text = c.lastMessage.ifBlank { " " },
                    style = AppTextStyles.itemSubtitle,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // Date(Long) takes epoch milliseconds. A timestamp of 0 or less shows as empty text
            // instead of being formatted as the epoch start.
            Text(
                text = if (c.timestamp > 0) dateFormat.format(Date(c.timestamp)) else "",
                style = AppTextStyles.itemTimestamp,
                color = AppColors.TextHint
            )
        }
    }
}
