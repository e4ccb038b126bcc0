/*
 * Fetches the next page of mentions of the current user and appends it to _uiState, clearing
 * loadingMore whether the call succeeds or fails.
 */
package app.chat.ui

import app.util.ErrorMessages
import com.dorlatra.app.feature.chat.MentionsViewModel
import kotlinx.coroutines.flow.update

internal suspend fun MentionsViewModel.loadMoreMentionsCoroutine(ui: MentionsUiState) {
    runCatching {
        // The offset is the count of items already held. With 40 items, this asks for items 40–59.
        chatRepository.api.mentionsMe(offset = ui.items.size, limit = 20)
    }.onSuccess { resp ->
        _uiState.update {
            it.copy(
                items = it.items + resp.items,
                total = resp.total,
                // 本页取满 20 条即认为可能还有更多
                hasMore = resp.items.size >= 20,
                loadingMore = false,
            )
        }
    }.onFailure { e ->
        _uiState.update {
            // On failure the existing items stay, and the error text carries the prefix "加载更多失败".
            it.copy(loadingMore = false, error = ErrorMessages.format("加载更多失败", e))
        }
    }
}
