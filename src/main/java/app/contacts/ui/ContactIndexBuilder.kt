/*
 * Builds the content of a lazy contact list grouped by letter. For each section of the sorted map,
 * in key order, it adds a sticky header and then one row per contact. An instance is itself a
 * function of LazyListScope, so it can be passed wherever list content is expected. Each row is
 * marked blocked when its contact's userId is in keys, and the click callbacks are passed to every
 * row unchanged.
 */
package app.contacts.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import com.dorlatra.app.data.model.Contact

@OptIn(ExperimentalFoundationApi::class)
class ContactIndexBuilder(
    private val sections: java.util.SortedMap<Char, List<Contact>>,
    private val keys: Set<String>,
    private val onBlockClick: (Contact) -> Unit,
    private val onUnblockClick: (Contact) -> Unit,
    private val onRemarkClick: (Contact) -> Unit,
    private val onMoreClick: (Contact) -> Unit,
    private val onDeleteClick: (Contact) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        sections.forEach { (letter, group) ->
            scope.stickyHeader(key = "header-$letter") {
                CharacterHeader(letter)
            }
            scope.items(
                count = group.size,
                key = { index -> group[index].id },
                contentType = { 0 },
            ) { index ->
                val contact = group[index]
                ContactItemContent(
                    contact = contact,
                    isBlocked = contact.userId in keys,
                    onBlockClick = onBlockClick,
                    onUnblockClick = onUnblockClick,
                    onRemarkClick = onRemarkClick,
                    onMoreClick = onMoreClick,
                    onDeleteClick = onDeleteClick,
                )
            }
        }
    }
}
