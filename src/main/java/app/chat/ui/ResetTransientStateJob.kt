/*
 * After five seconds, clears only the error in the chat view model's state. If the job is
 * cancelled during the delay, nothing is cleared.
 */
package app.chat.ui

import com.dorlatra.app.feature.chat.ChatViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

suspend fun ResetTransientStateJob(viewModel: ChatViewModel) {
    delay(5000)
    viewModel._uiState.update {
        it.copy(
            error = null,
        )
    }
}
