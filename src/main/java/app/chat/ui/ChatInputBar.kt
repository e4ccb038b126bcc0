/*
 * Draws the chat's input row entirely from its parameters: every value comes in from the caller
 * and every tap goes out through a callback, so the row keeps no state of its own. Voice mode and
 * recording both swap the text field for a hint. The row's last slot holds either the send button
 * or the "+" toggle, depending on whether there is text.
 */
package app.chat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

/**
 * The chat's input row: voice / keyboard switch, the text field (or hold-to-talk while in voice mode: a tap
 * starts recording, the next stops and sends), in a group "@", the emoji and "+" panel toggles, and "发送"
 * once there is text.
 */
@Composable
internal fun ChatInputBar(
    text: String,
    voiceMode: Boolean,
    recording: Boolean,
    onTextChange: (String) -> Unit,
    onSend: () -> Unit,
    onToggleEmoji: () -> Unit,
    onToggleMore: () -> Unit,
    moreOpen: Boolean,
    emojiOpen: Boolean,
    onVoice: () -> Unit,
    isGroup: Boolean,
    onMention: () -> Unit,
) {
    Row(
        Modifier.fillMaxWidth().background(Color(0xFFF7F7F7)).padding(horizontal = 6.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This one button both starts and stops recording through onVoice; only its glyph and its
        // spoken label follow recording.
        TextButton(onVoice, Modifier.semantics { contentDescription = if (recording) "停止录音" else "语音" }) {
            Text(if (recording) "■" else "🎤")
        }
        // Either flag hides the text field: recording with voiceMode false still shows "录音中… 点击 ■
        // 发送".
        if (voiceMode || recording) {
            Text(
                if (recording) "录音中… 点击 ■ 发送" else "点击 🎤 说话",
                Modifier.weight(1f).padding(8.dp),
                color = AppColors.textSecondary,
            )
        } else {
            // weight(1f), here and on the hint, gives the middle slot whatever width the buttons
            // leave.
            OutlinedTextField(
                text, onTextChange,
                Modifier.weight(1f).semantics { contentDescription = "输入消息" },
                placeholder = { Text("输入消息") },
                maxLines = 4,
                shape = RoundedCornerShape(6.dp),
            )
        }
        if (isGroup) TextButton(onMention, Modifier.semantics { contentDescription = "@成员" }) { Text("@") }
        TextButton(onToggleEmoji, Modifier.semantics { contentDescription = if (emojiOpen) "收起表情" else "表情" }) { Text("😊") }
        // Text of only spaces keeps the "+" toggle. The check skips recording, so text typed
        // before recording, with voiceMode false, still shows "发送".
        if (text.isNotBlank() && !voiceMode) {
            // onSend takes no argument, so the caller sends from the text it passed in.
            Button(onSend, colors = ButtonDefaults.buttonColors(containerColor = AppColors.accent), shape = RoundedCornerShape(4.dp)) { Text("发送") }
        } else {
            TextButton(onToggleMore, Modifier.semantics { contentDescription = if (moreOpen) "收起更多" else "更多功能" }) { Text("⊕") }
        }
    }
}
