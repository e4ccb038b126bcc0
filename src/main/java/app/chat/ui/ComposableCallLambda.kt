/*
 * Stores the arguments of one of four composables in untyped fields and picks one by kind when
 * invoked: 0 is ChatScreen, 1 is ConversationListScreen, 2 is SearchResultItem, and any other
 * value is EmptyState. Each branch casts the fields back to the types that composable takes, so
 * callers of the primary constructor must match that order.
 */
package app.chat.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.dorlatra.app.data.model.Conversation
import com.dorlatra.app.data.model.SearchResult
import com.dorlatra.app.feature.chat.ChatViewModel
import com.dorlatra.app.feature.chat.ConversationListViewModel

import app.ui.components.EmptyState
import search.SearchResultItem

class ComposableCallLambda(
    private val kind: Int,
    private val target: Any?,
    private val callback: Any?,
    private val secondary: Any?,
    private val extra: Any?,
) {
    /**
     * For example, result goes to target, onClick to callback, title to secondary and subtitle to
     * extra, which matches the casts in the kind 2 branch.
     */
    constructor(result: SearchResult, title: String, subtitle: String, onClick: () -> Unit) :
        this(2, result, onClick, title, subtitle)

    constructor(
        onSelect: (String) -> Unit,
        onSearch: () -> Unit,
        onCreate: () -> Unit,
        viewModel: ConversationListViewModel,
    ) : this(1, onSelect, onSearch, onCreate, viewModel)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> ChatScreen(
                callback as () -> Unit,
                target as (String) -> Unit,
                secondary as (String) -> Unit,
                extra as ChatViewModel,
            )
            1 -> ConversationListScreen(
                { conversation: Conversation -> (target as (String) -> Unit)(conversation.id) },
                callback as () -> Unit,
                secondary as () -> Unit,
                extra as ConversationListViewModel,
            )
            2 -> SearchResultItem(
                target as SearchResult,
                secondary as String,
                extra as String,
                callback as () -> Unit,
            )
            else -> EmptyState(
                callback as String,
                target as String,
                secondary as String,
                extra as Modifier,
            )
        }
    }
}
