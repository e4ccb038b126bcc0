/*
 * Jumps a lazy list to an item index without animation; the index must be non-null when run is
 * called.
 */
package app.contacts.ui

import androidx.compose.foundation.lazy.LazyListState

class ScrollToItemTask(
    private val listState: LazyListState,
    private val index: Int?,
) {
    suspend fun run() {
        listState.scrollToItem(index!!)
    }
}
