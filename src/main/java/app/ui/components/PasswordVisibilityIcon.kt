/*
 * Draws a 36dp icon button whose icon and label follow the visible flag; a tap reports the
 * opposite flag, and the caller holds the state.
 */
package app.ui.components

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import app.icons.passwordHiddenIcon
import app.icons.passwordShownIcon
import app.ui.theme.AppColors

/** The password field's show/hide toggle: an eye while the password shows, struck through while it's hidden. */
@Composable
fun PasswordVisibilityIcon(visible: Boolean, onVisibleChange: (Boolean) -> Unit) {
    // The button flips nothing itself; unless the caller updates visible, the icon never changes.
    IconButton(onClick = { onVisibleChange(!visible) }, modifier = Modifier.size(36.dp)) {
        Icon(
            imageVector = if (visible) passwordShownIcon.value else passwordHiddenIcon.value,
            contentDescription = if (visible) "隐藏密码" else "显示密码",
            modifier = Modifier.size(20.dp),
            tint = AppColors.iconColor,
        )
    }
}
