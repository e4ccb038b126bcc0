/*
 * Adds to ChatViewModel the fetch that loads earlier messages, merging each page into _uiState.
 */
package app.chat.ui

import com.dorlatra.app.feature.chat.ChatViewModel
import kotlinx.coroutines.flow.update

/**
 * 拉取 [nextCursor] 之前的历史消息（每次 50 条，旧的在前），按 id 去重后放在现有列表之前；
 * 返回不足 50 条即视为已到最早。失败时仅清除加载中标记。
 */
internal suspend fun ChatViewModel.loadHistoryCoroutine(
    nextCursor: Long,
) {
    runCatching {
        chatRepository.api.history(conversationId = conversationId, limit = 50, before = nextCursor)
    }.onSuccess { resp ->
        _uiState.update { ui ->
            val existingIds = ui.messages.map { it.id }.toSet()
            // Dropping ids that are already shown stops overlapping pages from duplicating
            // messages. For example, if ids 5–9 come back while 8–20 are shown, only 5–7 are
            // prepended.
            val fresh = resp.filterNot { it.id in existingIds }
            ui.copy(
                messages = fresh + ui.messages,
                loadingEarlier = false,
                reachedStart = resp.size < 50,
            )
        }
    }.onFailure {
        _uiState.update { it.copy(loadingEarlier = false) }
    }
}
