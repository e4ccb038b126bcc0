package app.moments.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppEmoji

/**
 * MomentsScreen 中「评论」TextButton 的内容：表情、4.dp 间距和「评论」文字。
 */
val CommentButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = "💬",
        fontSize = AppEmoji.standard
    )
    Spacer(modifier = Modifier.width(4.dp))
    Text(text = "评论", color = AppColors.Text.Secondary)
}
