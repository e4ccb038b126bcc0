/*
 * Supplies the blocked-users section of a lazy list as a LazyListScope function, registering one
 * item per blocked user with key, content type and row content all derived from the same user
 * list.
 */
package app.contacts.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.call.ui.IndexedItemMapper
import app.chat.ui.ItemKeyLambda
import app.compose.screens.ListItemLambda
import app.compose.items
import com.dorlatra.app.feature.contacts.BlockedViewModel

class BlockedListContent(
    val blockedState: State<BlockedUiState>,
    val viewModel: BlockedViewModel,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The count and all three mappers are built from this one snapshot, so every index they
        // receive lies within the same list; an empty list registers no items.
        val users = blockedState.value.users
        scope.items(
            count = users.size,
            key = IndexedItemMapper(27, users, ItemKeyLambda.BLOCKED_USER_KEY),
            contentType = IndexedItemMapper(28, users, ItemKeyLambda.BLOCKED_USER_CONTENT_TYPE),
            itemContent = ListItemLambda(2, users, viewModel),
        )
    }
}
