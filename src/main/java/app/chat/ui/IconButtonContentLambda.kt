package app.chat.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.compose.runComposable
import app.moments.ui.MomentsUiState

/**
 * An icon button's content with a badge (kind 5: the moments' 互动消息 bell with the unread count). The other
 * kinds belong to the chat screens and throw until they come.
 */
class IconButtonContentLambda(private val state: State<*>, private val kind: Int) : (Composer, Int) -> Unit {
    @OptIn(ExperimentalMaterial3Api::class)
    override fun invoke(composer: Composer, changed: Int) = when (kind) {
        5 -> runComposable(composer) {
            val unread = (state.value as MomentsUiState).notifUnread
            BadgedBox(badge = { if (unread > 0) Badge { Text("$unread") } }) { Icon(Icons.Filled.Notifications, "互动消息") }
        }
        else -> throw UnsupportedOperationException("IconButtonContentLambda kind $kind")
    }
}
