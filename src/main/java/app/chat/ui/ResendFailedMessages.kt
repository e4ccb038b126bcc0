/*
 * Resends failed messages one at a time, rechecking each one by id against the current UI state,
 * so messages that are no longer failed are skipped.
 */
package app.chat.ui

import com.dorlatra.app.data.model.Message
import com.dorlatra.app.feature.chat.ChatViewModel

import kotlinx.coroutines.delay

internal suspend fun ResendFailedMessages(viewModel: ChatViewModel, failedMessages: List<Message>) {
    // The delays add up because the loop is sequential. The third message starts 0 + 120 + 240 =
    // 360 ms after the first.
    failedMessages.forEachIndexed { index, failed ->
        // Retries are staggered 120 ms apart
        delay(120L * index)
        val latest = viewModel._uiState.value.messages.firstOrNull { it.id == failed.id }
        if (latest?.localStatus == "failed") {
            viewModel.dispatchSend(latest)
        }
    }
}
