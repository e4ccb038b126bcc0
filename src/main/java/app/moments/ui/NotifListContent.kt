/*
 * Adds one LazyColumn row per interaction notification to a LazyListScope, as a function object
 * given the list and a click callback. Each element is cast to MomentNotification. A row shows the
 * actor's initial avatar and name, what they did and when, and a clipped snippet of the moment's
 * text when it has any. A tap hands the notification back to the caller.
 */
package app.moments.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.components.InitialAvatar
import app.ui.theme.AppColors
import app.ui.theme.TextStyles
import app.util.TimeFormat
import com.dorlatra.app.data.model.MomentNotification

/** The rows of the "互动消息" sheet: who liked or commented on which of my moments, and when. */
class NotifListContent(private val notifications: List<Any>, private val onItemClick: (Any) -> Unit) : (LazyListScope) -> Unit {
    /**
     * The list is typed Any, so an element that is not a MomentNotification throws here, in the
     * key lambda. Keying by id keeps rows matched to their notifications when the list changes.
     */
    override fun invoke(scope: LazyListScope) = scope.items(notifications, key = { (it as MomentNotification).id }) { item ->
        val n = item as MomentNotification
        // The whole row is the tap target, padded inside the clickable area.
        Row(Modifier.fillMaxWidth().clickable { onItemClick(n) }.padding(horizontal = 16.dp, vertical = 8.dp)) {
            // A blank username gives the avatar "?" as its initial.
            InitialAvatar(n.actor.username.ifBlank { "?" }, 36.dp)
            Spacer(Modifier.width(10.dp))
            Column(Modifier.weight(1f)) {
                Text(n.actor.username.ifBlank { "用户" }, color = AppColors.nameColor)
                // Only the type "like" reads as a like. Every other type is shown as a comment
                // with its commentContent.
                Text(if (n.type == "like") "赞了你的朋友圈" else "评论：${n.commentContent}")
                Text(TimeFormat.formatTime(n.createdAt), color = AppColors.secondaryText, fontSize = TextStyles.timeSize)
            }
            // The snippet is 72 dp wide, at most 2 lines with an ellipsis. It is left out when the
            // moment's text is blank.
            if (n.moment.content.isNotBlank()) {
                Text(n.moment.content, Modifier.width(72.dp), color = AppColors.secondaryText, fontSize = TextStyles.timeSize, maxLines = 2, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}
