/*
 * Animates the list to targetIndex only when minIndex is above zero. A minIndex of zero or less
 * leaves the scroll position unchanged.
 */
package app.chat.ui

import androidx.compose.foundation.lazy.LazyListState

suspend fun ScrollToItemJob(listState: LazyListState, minIndex: Int, targetIndex: Int) {
    if (minIndex > 0) {
        listState.animateScrollToItem(targetIndex)
    }
}
