package app.chat.ui

import com.dorlatra.app.data.model.Conversation

/**
 * Starts with loading true, so the first frame shows loading, not an empty list.
 */
data class ConversationListUiState(
    val loading: Boolean = true,
    val conversations: List<Conversation> = emptyList(),
    val drafts: Map<String, String> = emptyMap(),
    val error: String? = null,
    /** "online" / "offline" by conversation id, from the peers' presence events. */
    val presenceById: Map<String, String?> = emptyMap(),
)
