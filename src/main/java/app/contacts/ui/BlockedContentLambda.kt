/*
 * Stores every argument of ContactsPieces.BlockedContent in one callable object, so the same
 * blocked-contacts content can be run again later with a new composer while the list, selection
 * and click handlers stay as they were.
 */
package app.contacts.ui

import androidx.compose.runtime.Composer
import app.compose.updateChangedFlags
import com.dorlatra.app.data.model.Contact

private class BlockedContentLambda(
    private val items: List<Contact>,
    private val selectedIds: Set<String>,
    private val onSelectionChange: (Set<String>) -> Unit,
    private val onUnblockClick: (Contact) -> Unit,
    private val onDeleteClick: (Contact) -> Unit,
    private val onBlockClick: (Contact) -> Unit,
    private val onRowClick: (Contact) -> Unit,
    private val `$changed`: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * Only the composer comes from the caller and the second argument is ignored; the stored flags
     * get bit 0x1 set, then pass through updateChangedFlags.
     */
    override fun invoke(composer: Composer?, `$force`: Int) {
        ContactsPieces.BlockedContent(
            items = items,
            selectedIds = selectedIds,
            onSelectionChange = onSelectionChange,
            onUnblockClick = onUnblockClick,
            onDeleteClick = onDeleteClick,
            onBlockClick = onBlockClick,
            onRowClick = onRowClick,
            `$composer` = composer,
            `$changed` = updateChangedFlags(`$changed` or 0x1),
        )
    }
}
