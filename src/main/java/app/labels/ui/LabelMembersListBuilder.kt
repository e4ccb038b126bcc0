/*
 * Adds one lazy item per contact in the current UI state. Each item is a ContactSelectionItem that
 * also gets the selected ids, the view model and the target label. Keys, content types and rows
 * all read the same contacts list by index.
 */
package app.labels.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State

import app.call.ui.ContactSelectionItem
import app.contacts.ui.IndexedItemKey
import app.contacts.ui.ItemKeySelector

import com.dorlatra.app.data.model.FriendLabel
import com.dorlatra.app.feature.labels.FriendLabelsViewModel

import app.compose.items
import app.contacts.ui.labelMemberKey
import app.contacts.ui.labelMemberContentType

/**
 * Fills the LazyColumn with the contacts of the current UI state, shown for [label].
 */
class LabelMembersListBuilder(
    private val uiState: State<FriendLabelsUiState>,
    private val selectedIds: Set<Long>,
    private val viewModel: FriendLabelsViewModel,
    private val label: FriendLabel,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // All three lambdas share this one read of the contacts list, so their indices always
        // point into the same list.
        val contacts = uiState.value.contacts
        // With no contacts, no items are added and the column stays empty.
        scope.items(
            contacts.size,
            key =
                IndexedItemKey(
                    15,
                    contacts,
                    ItemKeySelector.labelMemberKey,
                ),
            contentType =
                IndexedItemKey(
                    16,
                    contacts,
                    ItemKeySelector.labelMemberContentType,
                ),
            itemContent =
                ContactSelectionItem(
                    contacts,
                    selectedIds,
                    viewModel,
                    label,
                    2,
                ),
        )
    }
}
