/*
 * Renders the chat top-bar title from the ChatUiState held in a Compose State, reading that state
 * on each recomposition.
 */
package app.chat.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.ui.theme.AppColors
import app.ui.theme.TextStyles

/**
 * 顶部栏标题：会话名（为空白时显示"聊天"），对方正在输入时在下方显示提示。
 */
@Composable
internal fun ChatHeaderComposable(
    ui: State<ChatUiState>,
) {
    Column(verticalArrangement = Arrangement.Top) {
        val title = ui.value.title
        // The testTag lets UI tests find this title node by the string "chat-title".
        Text(
            text = if (title.isBlank()) "聊天" else title,
            modifier = Modifier.testTag("chat-title"),
        )
        // Reading ui.value here ties this composable to state changes, so the typing hint appears
        // and disappears as peerTyping flips.
        if (ui.value.peerTyping) {
            Text(
                "对方正在输入…",
                color = AppColors.textSecondary,
                fontSize = TextStyles.body,
            )
        }
    }
}
