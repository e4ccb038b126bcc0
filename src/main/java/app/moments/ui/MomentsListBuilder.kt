/*
 * Adds one lazy list entry per moment to a LazyListScope. IndexedItemKey lambdas are passed as the
 * key and contentType arguments. Each entry's content is a ListItemContent built from the items
 * list and itemContent.
 */
package app.moments.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import com.dorlatra.app.data.model.Moment
import app.chat.ui.ListItemContent
import app.contacts.ui.IndexedItemKey
import app.contacts.ui.ItemKeySelector

internal class MomentsListBuilder(
    val items: List<Moment>,
    val `$itemContent`: (Moment) -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        scope.items(items.size, IndexedItemKey(19, items, ItemKeySelector.A), IndexedItemKey(20, items, ItemKeySelector.B), composableLambdaInstance(-632812321, true, ListItemContent(2, items, `$itemContent`)))
    }
}
