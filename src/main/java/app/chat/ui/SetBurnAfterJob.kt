/*
 * Sends the burn-after seconds for the view model's current conversation to the API and records
 * the outcome in the UI state.
 */
package app.chat.ui

import app.util.ErrorMessages
import com.dorlatra.app.data.model.BurnAfterBody
import com.dorlatra.app.feature.chat.ChatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class SetBurnAfterJob(
    private val viewModel: ChatViewModel,
    private val burnAfterSeconds: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { viewModel.chatRepository.api.setBurnAfter(viewModel.conversationId, BurnAfterBody(burnAfterSeconds)) }
            .onSuccess {
                viewModel._uiState.update {
                    // A positive value reports the "on" text, and zero or less reports "off": 30
                    // gives on, 0 gives off.
                    it.copy(
                        burnAfterSeconds = burnAfterSeconds,
                        error = if (burnAfterSeconds > 0) "已开启阅后即焚" else "已关闭阅后即焚",
                    )
                }
            }
            .onFailure { e -> viewModel._uiState.update { it.copy(error = ErrorMessages.format("设置失败", e)) } }
    }
}
