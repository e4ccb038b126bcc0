/*
 * Adds one lazy item per friend label, reading the labels list from the state when the list
 * content runs. Keys, content types and item bodies all index into that same list, so they stay
 * aligned by position.
 */
package app.labels.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import app.chat.ui.LabelItemRenderer
import app.contacts.ui.IndexedItemKey
import app.contacts.ui.ItemKeySelector

import com.dorlatra.app.data.model.FriendLabel
import com.dorlatra.app.feature.labels.FriendLabelsViewModel

import app.compose.items
import app.contacts.ui.labelContentType

/**
 * Fills the LazyColumn with the friend labels of the current UI state.
 */
class FriendLabelsListBuilder(
    private val uiState: State<FriendLabelsUiState>,
    private val selectedLabel: MutableState<FriendLabel?>,
    private val viewModel: FriendLabelsViewModel,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // Taking one read of the list keeps the item count, keys and renderer consistent, even if
        // the state changes during this call.
        val labels = uiState.value.labels
        // An empty labels list adds no items.
        scope.items(
            labels.size,
            key =
                IndexedItemKey(
                    13,
                    labels,
                    ItemKeySelector.labelId,
                ),
            contentType =
                IndexedItemKey(
                    14,
                    labels,
                    ItemKeySelector.labelContentType,
                ),
            itemContent =
                LabelItemRenderer(
                    7,
                    selectedLabel,
                    viewModel,
                    labels,
                ),
        )
    }
}
