/*
 * Fills a lazy grid with one cell per image in the compose UI state, then adds an add tile. Keys
 * and content types come from IndexedItemKey wrappers over the same image list, using the
 * ItemKeySelector selectors. Each cell body comes from a ListItemLambda that holds the list and
 * the view model. The state is read when the grid scope runs, not when this object is built.
 */
package app.moments.ui

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import app.compose.screens.ListItemLambda
import app.contacts.ui.IndexedItemKey
import app.contacts.ui.ItemKeySelector
import app.contacts.ui.itemKey
import app.contacts.ui.itemContentType
import app.compose.items
import app.moments.ui.readMomentComposeUiState
import com.dorlatra.app.feature.moments.MomentComposeViewModel

class MomentGridContent(
    private val state: State<*>,
    private val viewModel: MomentComposeViewModel,
    private val launcher: ManagedActivityResultLauncher<*, *>
) : Function1<LazyGridScope, Unit> {

    override fun invoke(gridScope: LazyGridScope) {
            val urls = readMomentComposeUiState(state).images
            val items = urls
            val keySelector = ItemKeySelector.itemKey
            val typeSelector = ItemKeySelector.itemContentType
            gridScope.items(
                count = items.size,
                key = IndexedItemKey(17, items, keySelector),
                contentType = IndexedItemKey(18, items, typeSelector),
                itemContent = ListItemLambda(4, items = urls, viewModel = viewModel)
            )
            // The add tile is shown only while fewer than 9 images are picked
            if (readMomentComposeUiState(state).images.size < 9) {
                // The add tile is appended after all image cells, so it always comes last. With 8
                // images the grid has 9 cells including this tile. With 9 images the check fails
                // and only the 9 image cells appear.
                gridScope.item { AddMomentItem(launcher)(this) }
            }
    }
}
