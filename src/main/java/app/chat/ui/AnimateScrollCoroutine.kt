/*
 * Suspends while animating the list to put item index + offset at its start.
 */
package app.chat.ui

import androidx.compose.foundation.lazy.LazyListState

class AnimateScrollCoroutine(
    private val listState: LazyListState,
    private val index: Int,
    private val offset: Int,
) {
    suspend fun run() {
        listState.animateScrollToItem(index + offset)
    }
}
