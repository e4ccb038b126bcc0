/*
 * Adds to ChatViewModel the transcription step, turning the backend response or error into
 * _uiState changes.
 */
package app.chat.ui

import app.util.ErrorMessages
import com.dorlatra.app.data.model.Message
import com.dorlatra.app.feature.chat.ChatViewModel
import kotlinx.coroutines.flow.update
import retrofit2.HttpException

/**
 * 请求后端转写消息 [m]：成功时把转写文本写回对应消息并持久化缓存；
 * 无论成败都把该消息 id 移出 transcribingIds。失败时写入错误信息，503 提示转写服务暂不可用。
 */
internal suspend fun ChatViewModel.transcribeCoroutine(m: Message) {
    runCatching {
        chatRepository.api.transcribe(m.id)
    }.onSuccess { resp ->
        // 把转写结果写回对应消息，并移除进行中标记
        _uiState.update {
            // Only the message with the matching id changes: its text is replaced by the
            // transcript, and every other message passes through unchanged.
            it.copy(
                messages = it.messages.map { msg ->
                    if (msg.id == m.id) msg.copy(text = resp.text) else msg
                },
                transcribingIds = it.transcribingIds - m.id,
            )
        }
        // 以更新后的最新消息列表持久化缓存
        persistCache(_uiState.value.messages)
    }.onFailure { e ->
        val msg = when (e) {
            is HttpException -> when (e.code()) {
                // Only status 503 gets a fixed message. Other HTTP codes and non-HTTP errors share
                // the formatted "转文字失败" text.
                503 -> "转写服务暂不可用"
                else -> ErrorMessages.format("转文字失败", e)
            }
            else -> ErrorMessages.format("转文字失败", e)
        }
        // This clears the same in-progress id as the success branch, so the message is not left
        // marked as transcribing after an error.
        _uiState.update { it.copy(transcribingIds = it.transcribingIds - m.id, error = msg) }
    }
}
