/*
 * Suspending effect that scrolls the list to index only when shouldScroll is true and the list has
 * at least one item.
 */
package app.chat.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class ScrollToItemEffect(
    val shouldScroll: Boolean,
    val itemCount: Int,
    val listState: LazyListState,
    val index: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (shouldScroll && itemCount > 0) {
            listState.scrollToItem(index)
        }
    }
}
