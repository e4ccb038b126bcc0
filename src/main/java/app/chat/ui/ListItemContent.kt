/*
 * Renders one row of a lazy list or lazy grid from an untyped item list, picking the layout by an
 * integer kind fixed at construction. The public invoke dispatches on kind and casts the caller's
 * scope and the item to the types that layout expects, so kind, scope type and element type must
 * agree or a cast fails at composition time. The urlResolver function is shared by every layout:
 * it turns avatar and thumbnail values into strings for loading, and it also serves as the click
 * handler for grid texts and messages, where its return value is ignored.
 */
package app.chat.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.InitialAvatar
import com.dorlatra.app.data.model.Message
import com.dorlatra.app.data.model.MomentNotification
import coil.compose.AsyncImage
import app.ui.theme.AppColors
import app.ui.theme.Dimens
import app.ui.theme.TextStyles
import app.util.TimeFormat.formatTime

/**
 * Holds no mutable state; each call reads items by index, so the index must be within the list's
 * bounds.
 */
class ListItemContent(
    private val kind: Int, // 0 = messages, 1 = grid texts, otherwise notifications
    private val items: List<*>,
    private val urlResolver: (Any?) -> Any?,
) {
    @Composable
    operator fun invoke(scope: Any, index: Int) {
        // Kind 0 selects messages and 1 selects grid texts; any other value, negative ones
        // included, falls through to notifications. None of the private overloads reads the scope;
        // it only selects the overload.
        when (kind) {
            0 -> { invokeMessage(scope as LazyItemScope, index) }
            1 -> { invoke(scope as LazyGridItemScope, index) }
            else -> { invoke(scope as LazyItemScope, index) }
        }
    }

    @Composable
    private fun invoke(scope: LazyGridItemScope, index: Int) {
        // The grid item must be a String; the same string is shown and handed to urlResolver on
        // tap.
        val category = items[index] as String
        Text(
            text = category,
            modifier = Modifier.padding(6.dp).clickable { urlResolver(category) },
            fontSize = 22.sp
        )
    }

    @Composable
    private fun invoke(scope: LazyItemScope, index: Int) {
        // The item must be a MomentNotification, so a list built for another kind fails here.
        val momentNotification = items[index] as MomentNotification
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // avatar
            val avatarName = momentNotification.actor.username
            // A blank username falls back to "?" for the initial. The resolved avatar is cast to
            // String, so a resolver that returns null or a non-String value throws.
            InitialAvatar(
                if (avatarName.isBlank()) "?" else avatarName,
                40.dp,
                urlResolver(momentNotification.actor.avatar) as String
            )
            // The 16dp row padding, the 40dp avatar and this 12dp gap put the text column at 68dp,
            // which is the start inset of the divider below.
            Spacer(Modifier.width(12.dp))
            // Weight 1 gives the text column all leftover width, keeping the preview pinned to the
            // right edge.
            Column(modifier = Modifier.weight(1f)) {
                Row {
                    // Nick
                    val nick = momentNotification.actor.username
                    Text(
                        text = if (nick.isBlank()) "用户" else nick,
                        fontSize = TextStyles.bodySize,
                        fontWeight = FontWeight.Medium
                    )
                    // Any type other than "like" is rendered as a comment, with commentContent
                    // appended, on one ellipsized line.
                    Text(
                        text = if (momentNotification.type == "like") " 赞了你的动态" else " 评论：" + momentNotification.commentContent,
                        fontSize = TextStyles.bodySize,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                // ts
                Text(
                    text = formatTime(momentNotification.createdAt),
                    color = AppColors.textSecondary,
                    fontSize = TextStyles.smallSize
                )
            }
            Spacer(Modifier.width(10.dp))
            // Moment preview: thumbnail if present, else the start of its text
            if (!momentNotification.moment.thumb.isBlank()) {
                AsyncImage(
                    model = urlResolver(momentNotification.moment.thumb) as String,
                    contentDescription = null,
                    modifier = Modifier.size(40.dp).clip(RoundedCornerShape(Dimens.cornerRadius)),
                    contentScale = ContentScale.Crop
                )
            } else if (!momentNotification.moment.content.isBlank()) {
                // Only the first 12 characters are kept. For example, a 30-character post shows
                // characters 1 to 12, and the 80dp width and two-line limit may clip further.
                Text(
                    text = momentNotification.moment.content.take(12),
                    modifier = Modifier.widthIn(max = 80.dp),
                    color = AppColors.textSecondary,
                    fontSize = TextStyles.smallSize,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
        }
        // Divider - put under all
        HorizontalDivider(
            modifier = Modifier.padding(start = 68.dp),
            thickness = 0.5.dp
        )
    }

    @Composable
    private fun invokeMessage(scope: LazyItemScope, index: Int) {
        val message = items[index] as Message
        // Clickable comes before padding, so the padded area is tappable too; the whole Message is
        // passed to urlResolver.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { urlResolver(message) }
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val senderName = message.senderName
                Text(
                    text = if (senderName.isBlank()) "用户" else senderName,
                    color = AppColors.textPrimary,
                    fontSize = TextStyles.titleSize,
                    fontWeight = FontWeight.Medium
                )
                // The weighted spacer pushes the timestamp to the right edge.
                Spacer(Modifier.weight(1f))
                Text(
                    text = formatTime(message.created_at),
                    color = AppColors.textSecondary,
                    fontSize = TextStyles.captionSize
                )
            }
            Spacer(Modifier.height(3.dp))
            // content preview by message type
            val preview = when (message.type) {
                "sticker" -> "[表情]"
                "file" -> "[文件] " + message.content
                "text" -> message.content
                "image" -> "[图片]"
                "video" -> "[视频]"
                "voice" -> "[语音]"
                "red_packet" -> "[红包]"
                else -> {
                    // Unknown types show their raw content, or "[消息]" when it is blank. "file"
                    // prefixes content even when content is blank.
                    val content = message.content
                    if (content.isBlank()) "[消息]" else content
                }
            }
            Text(
                text = preview,
                fontSize = TextStyles.bodySize,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
        // The 16dp inset lines up with the column's horizontal padding.
        HorizontalDivider(
            modifier = Modifier.padding(start = 16.dp),
            thickness = 0.5.dp
        )
    }
}
