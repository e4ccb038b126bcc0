package app.chat.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.dorlatra.app.feature.chat.ChatViewModel

/** The burn-after-reading timer's choices: seconds after the peer reads a message, and their labels (0 = off). */
internal val durationOptions: List<Pair<Int, String>> =
    listOf(0 to "关闭", 10 to "10 秒", 30 to "30 秒", 60 to "1 分钟", 300 to "5 分钟", 3600 to "1 小时", 86400 to "1 天")

/** The chat screen's `by`-delegate accessors and shared values, under the names the lowered files call them by. */
object ChatComposables {
    val durationOptions: List<Pair<Int, String>> get() = app.chat.ui.durationOptions

    /** The red packet's colour: the amounts in its dialog. */
    val bubbleColor = androidx.compose.ui.graphics.Color(0xFFE64340)

    @JvmStatic fun unwrapChatState(state: State<*>): ChatUiState = state.value as ChatUiState

    @JvmStatic fun setFlag(state: MutableState<Any?>, value: Boolean) { state.value = value }

    @JvmStatic fun setToggle(state: MutableState<Any?>, value: Boolean) { state.value = value }

    /** The emoji panel's selected tab (0 emoji, 1 stickers), held in [state]. */
    @JvmStatic fun getTabIndex(state: State<*>): Int = state.value as Int

    /** A pending upload's row (PinnedMessageItem 0): the chat's pending-upload bar with its retry and dismiss. */
    @androidx.compose.runtime.Composable
    fun PendingBubble(pending: PendingUpload, onRetry: () -> Unit, onDismiss: () -> Unit) = ChatScreenParts.PendingUploadBar(pending, onRetry, onDismiss)

    /** A pinned message's text as the pinned banner shows it: a text's content, "[type]" for the others. */
    @JvmStatic fun previewText(message: com.dorlatra.app.data.model.PinnedMessage): String =
        if (message.type == "text") message.content else "[${message.type}]"

    /** Unpins [message] (the chat's unpin: UnpinMessageAction, then the pinned list reloads). */
    @JvmStatic fun clearPinnedMessage(viewModel: ChatViewModel, message: com.dorlatra.app.data.model.PinnedMessage) = viewModel.unpinMessage(message.messageId)
}

/** A burn-timer choice: marks it and sets the chat's timer. */
internal class ViewModelActionLambda(private val seconds: Int, private val selected: MutableState<Int>, private val viewModel: ChatViewModel) : () -> Unit {
    override fun invoke() {
        selected.value = seconds
        viewModel.setBurnAfter(seconds)
    }
}

/** ActionRunner's flag setters: the row's flag cleared around its callback. */
internal fun setChatScreenFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }

internal fun setStateFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }
