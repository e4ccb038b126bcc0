package app.chat.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.dorlatra.app.data.model.Message
import com.dorlatra.app.data.model.Moment
import com.dorlatra.app.data.model.MomentComment
import com.dorlatra.app.feature.chat.ChatViewModel
import app.chat.ui.ChatUiState
import com.dorlatra.app.feature.moments.MomentsViewModel
import java.text.SimpleDateFormat

/**
 * Click handler shared by several screens; [mode] selects the action:
 * 0 opens the image viewer, 1 schedules a message, 2 sends a red packet,
 * anything else posts a moment comment.
 */
class ActionHandler2(
    private val mode: Int,
    private val primary: Any?,
    private val secondary: Any?,
    private val inputState: MutableState<Any?>,
    private val extra: Any?,
    private val resultState: MutableState<Any?>
) : Function0<Unit> {
    override fun invoke() {
        handle()
    }

    private fun handle(): Unit {
        when (mode) {
            0 -> handleImages()
            1 -> handleSchedule()
            2 -> handleRedPacket()
            else -> handleComment()
        }
    }

    // Collects the image URLs of the chat and the index of the tapped message.
    private fun handleImages(): Unit {
        @Suppress("UNCHECKED_CAST")
        val stateValue = ChatComposables.unwrapChatState(primary as State<ChatUiState>)
        val images = ArrayList<Message>()
        for (message in stateValue.messages) {
            if (message.type == "image") {
                images.add(message)
            }
        }
        inputState.value = images.map { (secondary as ChatViewModel).resolveMediaUrl(it.file_url) }.filter { it != null }
        // A tapped message missing from the image list gives -1, which is clamped so the viewer
        // opens at the first image.
        resultState.value = images.indexOfFirst { it.id == (extra as Message).id }.coerceAtLeast(0)
    }

    // Validates the scheduled send time and passes text and time in seconds on.
    private fun handleSchedule(): Unit {
        if ((inputState.value as String).isBlank()) {
            resultState.value = "请输入消息内容"
            return
        }
        @Suppress("UNCHECKED_CAST")
        val millis = runCatching {
            ((secondary as SimpleDateFormat).parse(((extra) as MutableState<String>).value))?.time
        }.getOrNull()
        // This covers both a null parse result and a parse exception caught by runCatching.
        if (millis == null) {
            resultState.value = "时间格式错误，请用 yyyy-MM-dd HH:mm"
            return
        }
        // Distance to the send time in whole minutes
        val diff = (millis - System.currentTimeMillis()) / 60000
        if (diff < 15L) {
            resultState.value = "发送时间需在 15 分钟后"
            return
        }
        // 43200 minutes is 30 days (30 × 24 × 60). The minute count is truncated, so 14.9 minutes
        // counts as 14 and is rejected.
        if (diff > 43200L) {
            resultState.value = "发送时间不能超过 30 天"
            return
        }
        @Suppress("UNCHECKED_CAST")
        ((primary) as (String, Long) -> Unit).invoke(inputState.value as String, millis / 1000)
    }

    // Validates coin total and packet count before sending the red packet.
    private fun handleRedPacket(): Unit {
        // Non-numeric or empty input becomes 0, which then fails the range check.
        val durationAmoy = (inputState.value as String).toIntOrNull() ?: 0
        val durationCountAmoy = (resultState.value as String).toIntOrNull() ?: 0
        @Suppress("UNCHECKED_CAST")
        val errorState = secondary as MutableState<String?>
        errorState.value = when {
            durationAmoy !in 1..20000 -> "总金币范围 1-20000"
            durationCountAmoy !in 1..100 -> "红包个数 1-100"
            // Each packet needs at least one coin, so 50 coins across 100 packets is refused.
            durationAmoy < durationCountAmoy -> "总金币不能小于红包个数"
            else -> null
        }
        // The send callback runs only when every check has passed.
        if (errorState.value == null) {
            @Suppress("UNCHECKED_CAST")
            ((primary) as (Int, Int, String) -> Unit).invoke(durationAmoy, durationCountAmoy, ((extra) as MutableState<String>).value)
        }
    }

    // Posts the comment, replying to the selected comment's author if any, then resets the input.
    private fun handleComment(): Unit {
        (primary as MomentsViewModel).comment(
            (secondary) as Moment,
            (inputState.value) as String,
            ((resultState.value) as MomentComment?)?.user_id ?: ""
        )
        // The input states are cleared only after the comment call, which still reads their
        // current values.
        @Suppress("UNCHECKED_CAST")
        (extra as MutableState<Any?>).value = null
        inputState.value = ""
        resultState.value = null
    }
}
