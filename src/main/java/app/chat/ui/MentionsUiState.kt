package app.chat.ui

import com.dorlatra.app.data.model.MentionItem

data class MentionsUiState(
    val loading: Boolean = true,
    val items: List<MentionItem> = emptyList(),
    val hasMore: Boolean = false,
    val total: Int = 0,
    val error: String? = null,
    val loadingMore: Boolean = false,
) {
    /** The list's footer (a spinner) shows while the next page loads. */
    val showFooter: Boolean get() = loadingMore
}
