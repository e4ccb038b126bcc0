/*
 * Jumps the list to item index without animation, but only when threshold is positive.
 */
package app.chat.ui

import androidx.compose.foundation.lazy.LazyListState

class ScrollToItemCoroutine(
    private val threshold: Int,
    private val listState: LazyListState,
    private val index: Int,
) {
    suspend fun run() {
        if (threshold> 0)
            listState.scrollToItem(index)
    }
}
