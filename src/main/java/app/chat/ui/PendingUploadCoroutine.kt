/*
 * Runs an upload block and settles its pending entry by id. On success it removes the entry and
 * adds the returned message through appendUnique. On failure it marks the entry failed and stores
 * an upload error in the UI state.
 */
package app.chat.ui

import com.dorlatra.app.data.model.Message
import com.dorlatra.app.feature.chat.ChatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import app.util.ErrorMessages

class PendingUploadCoroutine(
    private val block: suspend () -> Message,
    private val viewModel: ChatViewModel,
    private val pendingId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { block() }
            .onSuccess { msg ->
                viewModel.removePending(pendingId)
                viewModel.appendUnique(msg)
            }
            .onFailure { e ->
                viewModel.markPendingFailed(pendingId)
                viewModel._uiState.update { it.copy(error = ErrorMessages.create("上传失败", e)) }
            }
    }
}
