/*
 * Loads the first page of mentions of the current user, at most 20, into the mentions view model's
 * UI state, or stores a formatted error instead. Both outcomes clear the loading flag.
 */
package app.chat.ui

import app.util.ErrorMessages
import com.dorlatra.app.feature.chat.MentionsViewModel
import kotlinx.coroutines.flow.update

internal class LoadMentionsJob(private val viewModel: MentionsViewModel) {

    suspend fun run() {
        // The offset is always 0, so this only ever loads from the start; for example, a total of
        // 45 gives 20 items with hasMore true.
        runCatching { viewModel.chatRepository.api.mentionsMe(offset = 0, limit = 20) }
            .onSuccess { page ->
                viewModel._uiState.update {
                    it.copy(
                        loading = false,
                        items = page.items,
                        // A full page means more mentions may follow.
                        hasMore = page.items.size >= 20,
                        total = page.total,
                    )
                }
            }
            .onFailure { e ->
                viewModel._uiState.update {
                    // On failure, the previously shown items and total are left as they were.
                    it.copy(
                        loading = false,
                        error = ErrorMessages.format("加载失败", e),
                    )
                }
            }
    }
}
