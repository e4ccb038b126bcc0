package app.contacts.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.chat.ui.ItemKeyLambda
import app.ui.theme.AppColors
import com.dorlatra.app.data.model.Contact

/** The blocked list's pieces as the lowered row (ListItemLambda kind 2) names them. */
object BlockedLambdas {
    /** The label of a blocked user's unblock button. */
    val buttonContent: @Composable RowScope.() -> Unit = { Text("移出黑名单", color = AppColors.link) }

    // the lowered top bar (compose.screens.ScreenSlotLambda 12 and 13)
    val icon: @Composable () -> Unit = { BlockedBackIcon() }
    val title: @Composable () -> Unit = { Text("黑名单") }
}

private val blockedUserKey: (Any) -> Any = { (it as Contact).id }
private val blockedUserContentType: (Any) -> Any = { "blockedUser" }

/** The blocked list's item keys (BlockedListContent): a user by id; one content type for every row. */
val ItemKeyLambda.BLOCKED_USER_KEY: (Any) -> Any get() = blockedUserKey
val ItemKeyLambda.BLOCKED_USER_CONTENT_TYPE: (Any) -> Any get() = blockedUserContentType
