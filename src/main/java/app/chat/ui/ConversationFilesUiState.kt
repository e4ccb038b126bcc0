/*
 * Immutable snapshot of one tab's file list with loading, paging, total and error fields.
 */
package app.chat.ui

import com.dorlatra.app.data.model.ConversationFile

data class ConversationFilesUiState(
    val tab: ChatTab,
    val loading: Boolean,
    val items: List<ConversationFile>,
    val loadingMore: Boolean,
    val hasMore: Boolean,
    val total: Int,
    val error: String?,
)
