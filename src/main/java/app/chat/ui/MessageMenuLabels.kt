package app.chat.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The quick reactions over a message's menu. */
internal val emojiList = listOf("👍", "❤️", "😂", "😮", "😢", "🙏")

/** The message menu's item labels. */
internal object MessageMenuLabels {
    val copyText: @Composable () -> Unit = { Text("复制") }
    val copy: @Composable () -> Unit = { Text("复制消息") }
    val forward: @Composable () -> Unit = { Text("转发") }
    val save: @Composable () -> Unit = { Text("保存") }
    val recall: @Composable () -> Unit = { Text("撤回") }
    val favorite: @Composable () -> Unit = { Text("收藏") }
    val saveImage: @Composable () -> Unit = { Text("保存图片") }
    val preview: @Composable () -> Unit = { Text("预览") }
    val share: @Composable () -> Unit = { Text("分享") }
    val edit: @Composable () -> Unit = { Text("编辑") }
    val pin: @Composable () -> Unit = { Text("置顶") }
    val delete: @Composable () -> Unit = { Text("删除") }
}

/** The voice message's "转文字" item (a transcript of mine or the peer's). */
@Composable
internal fun TranslateMenuLabel(isSelf: Boolean) = Text("转文字")
