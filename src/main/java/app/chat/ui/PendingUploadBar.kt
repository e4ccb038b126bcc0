package app.chat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.TextStyles

/** The chat screen's parts under the names the lowered files call them by. */
object ChatScreenParts {
    /** An upload on its way ("正在发送语音…"), or failed ("语音发送失败") with its retry (only while failed: GuardedAction) and dismiss. */
    @Composable
    fun PendingUploadBar(pending: PendingUpload, onRetry: () -> Unit, onDismiss: () -> Unit) {
        Row(Modifier.fillMaxWidth().background(Color(0xFFF7F7F7)).padding(horizontal = 12.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
            // With name "语音" this reads "语音发送失败" in red when failed, or "正在发送语音…" in the secondary
            // colour while sending.
            Text(
                if (pending.failed) "${pending.name}发送失败" else "正在发送${pending.name}…",
                Modifier.weight(1f),
                color = if (pending.failed) Color(0xFFFA5151) else AppColors.textSecondary,
                fontSize = TextStyles.captionSize,
            )
            // While sending, the bar offers no actions. Retry and dismiss exist only in the failed
            // state.
            if (pending.failed) {
                // The retry goes through GuardedAction with this pending upload, not through
                // onRetry directly.
                Text("重试", Modifier.clickable(onClick = GuardedAction(pending, onRetry, 0)).padding(6.dp), color = Color(0xFFFA5151), fontSize = TextStyles.captionSize)
                Text("✕", Modifier.clickable(onClick = onDismiss).padding(6.dp), color = AppColors.textSecondary, fontSize = TextStyles.captionSize)
            }
        }
    }
}

/** PendingUploadCoroutine's name for the error text. */
internal fun app.util.ErrorMessages.create(prefix: String, e: Throwable): String = format(prefix, e)
