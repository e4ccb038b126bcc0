package app.chat.ui

data class ConversationFilesUiState(
    val tab: ChatTab,
    val loading: Boolean,
    val items: List<Any>,
    val loadingMore: Boolean,
    val hasMore: Boolean,
    val total: Int,
    val error: String?,
)
