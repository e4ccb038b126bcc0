/*
 * Reports whether the last visible item of a LazyListState lies within a few items of the list's
 * end. The rule is chosen by kind, and the class implements Function0 so it can be passed where a
 * () -> Boolean is expected.
 */
package app.chat.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlin.jvm.functions.Function0

class IsNearListEndLambda(
    private val kind: Int,
    private val listState: LazyListState,
) : Function0<Boolean> {
    /** The form the moments' end-of-list effect makes it in. */
    constructor(listState: LazyListState, kind: Int) : this(kind, listState)

    override fun invoke(): Boolean = isNearEnd()

    fun isNearEnd(): Boolean {
        val state = this.listState
        return when (this.kind) {
            0 -> {
                val visibleItems = state.layoutInfo.visibleItemsInfo
                val lastVisibleItem = visibleItems.lastOrNull()
                // Kind 0 treats an empty viewport as near the end. With 10 items, a last visible
                // index of 8 or more qualifies.
                lastVisibleItem == null || lastVisibleItem.index >= state.layoutInfo.totalItemsCount - 2
            }
            1 -> {
                val layoutInfo = state.layoutInfo
                val lastVisible = layoutInfo.visibleItemsInfo.lastOrNull()
                val index = lastVisible?.index ?: 0
                // Kind 1 uses a three-item margin and is false for an empty list. With 10 items,
                // index 7 qualifies; with no visible items, index 0 passes only when there are 1
                // to 3 items.
                index >= layoutInfo.totalItemsCount - 3 && layoutInfo.totalItemsCount > 0
            }
            else -> {
                // Any other kind uses a two-item margin and is false when totalItemsCount is 0.
                val visibleItems = state.layoutInfo.visibleItemsInfo
                val lastVisibleItem = visibleItems.lastOrNull()
                val index = lastVisibleItem?.index ?: 0
                index >= state.layoutInfo.totalItemsCount - 2 && state.layoutInfo.totalItemsCount > 0
            }
        }
    }

}
