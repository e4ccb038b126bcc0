/*
 * Forwards one message to a list of targets through the chat repository's API, then writes a
 * status text into the view model's UI state.
 */
package app.chat.ui

import app.util.ErrorMessages
import com.dorlatra.app.data.model.ForwardBody
import com.dorlatra.app.data.model.Message
import com.dorlatra.app.feature.chat.ChatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class ForwardMessageJob(
    private val viewModel: ChatViewModel,
    private val message: Message,
    private val targets: List<String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // runCatching turns a thrown exception into the failure branch, so both outcomes end in an
        // error-field update instead of propagating.
        runCatching { viewModel.chatRepository.api.forward(ForwardBody(message.id, targets)) }
            .onSuccess { viewModel._uiState.update { s -> s.copy(error = "已转发") } }
            .onFailure { e -> viewModel._uiState.update { s -> s.copy(error = ErrorMessages.format("转发失败", e)) } }
    }
}
