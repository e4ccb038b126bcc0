/*
 * Adds one lazy-list row per mention, then a single footer row when showFooter is true.
 */
package app.chat.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.dorlatra.app.data.model.MentionItem

internal fun LazyListScope.messageListBuilder(
    state: State<MentionsUiState>,
    content: @Composable (index: Int, mention: MentionItem) -> Unit,
) {
    // The list is read once, so count, key and content all index the same list.
    val mentions = state.value.items
    // Keys fall back from message_id to id to the index, e.g. index 3 with both null gives 3L.
    // LazyList needs every key to be unique.
    items(
        count = mentions.size,
        key = { index -> mentions[index].message_id ?: mentions[index].id ?: index.toLong() },
        contentType = { null },
    ) { index ->
        val mention = mentions[index]
        content(index, mention)
    }
    if (state.value.showFooter) {
        item {
            MentionsFooter()
        }
    }
}
