/*
 * Renders one contact row of a lazy list by index. It looks up the contact, checks whether its id
 * is in the blocked set and maps its avatar. It binds each of the four action lambdas to that
 * contact, then hands everything to ContactRow, followed by a divider.
 */
package app.contacts.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorlatra.app.data.model.Contact

class ContactListItemContent(
    val contacts: List<Contact>,
    val blockedIds: Set<String>,
    val avatarOf: (String?) -> String?,
    val onClick: (Contact) -> Unit,
    val onLongPress: (Contact) -> Unit,
    val onBlock: (Contact) -> Unit,
    val onDelete: (Contact) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must lie within contacts, or this access throws.
        val contact = contacts[index]
        val id = contact.id
        val isBlocked = blockedIds.contains(id)
        val displayAvatar = avatarOf(contact.avatar)
        // Keying remember on both the lambda and the contact keeps each bound callback stable
        // across recompositions and rebuilds it only when either one changes.
        val click = remember(onClick, contact) { ContactActionCallback(onClick, contact, 0x00) }
        val longPress = remember(onLongPress, contact) { ContactActionCallback(onLongPress, contact, 0x01) }
        val block = remember(onBlock, contact) { ContactActionCallback(onBlock, contact, 0x02) }
        val delete = remember(onDelete, contact) { ContactActionCallback(onDelete, contact, 0x03) }
        ContactRow(contact, isBlocked, displayAvatar, click, longPress, block, delete)
        // A divider is drawn after every row, including the last, starting 76 dp in from the
        // leading edge.
        HorizontalDivider(modifier = Modifier.padding(start = 76.dp), thickness = 0.5.dp)
    }
}
