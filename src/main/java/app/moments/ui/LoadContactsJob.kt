/*
 * Fetches contacts once and writes them into the compose screen's friends list, or records a
 * formatted error message if the fetch fails.
 */
package app.moments.ui

import app.util.ErrorMessages
import com.dorlatra.app.feature.moments.MomentComposeViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

class LoadContactsJob(
    private val viewModel: MomentComposeViewModel,
) {
    suspend fun run() {
        runCatching {
            viewModel.contactRepository.contacts()
        }.onSuccess { contacts ->
            viewModel._uiState.update { it.copy(friends = contacts) }
        }.onFailure { e ->
            if (e is CancellationException) throw e
            // Cancellation was rethrown above, so only real failures become an error.
            viewModel._uiState.update { it.copy(error = ErrorMessages.format("加载联系人失败", e)) }
        }
    }
}
