/*
 * Lists blocked contacts in a lazy column with one row per contact, or shows an empty state when
 * there are none. Tapping a row and tapping its unblock button each pass that contact to their own
 * callback.
 */
package app.contacts.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.EmptyState
import app.ui.components.InitialAvatar
import app.ui.theme.AppColors
import com.dorlatra.app.data.model.Contact

/** The blocked users, each with its unblock button; "黑名单为空" when there is none. */
@Composable
fun BlockedContent(
    items: List<Contact>,
    selectedIds: Set<String>,
    onSelectionChange: (Set<String>) -> Unit,
    onUnblockClick: (Contact) -> Unit,
    onDeleteClick: (Contact) -> Unit,
    onBlockClick: (Contact) -> Unit,
    onRowClick: (Contact) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The early return means the empty state and the list never appear together, and the caller's
    // modifier goes to whichever one is drawn.
    if (items.isEmpty()) {
        EmptyState(icon = "🚫", title = "黑名单为空", modifier = modifier)
        return
    }
    LazyColumn(modifier.fillMaxSize()) {
        // Keying rows by id lets each row keep its state when the list shifts. The ids must be
        // unique, because a lazy list throws on duplicate keys.
        items(items, key = { it.id }) { user ->
            Row(
                Modifier.fillMaxWidth().clickable { onRowClick(user) }.padding(horizontal = 16.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A blank display name gives the avatar "?" to draw instead.
                InitialAvatar(name = user.displayName.ifBlank { "?" }, size = 40.dp, imageUrl = user.avatar)
                Spacer(Modifier.width(12.dp))
                // Weight 1 takes the leftover width, which pushes the unblock button to the row's
                // end.
                Text(user.displayName, Modifier.weight(1f))
                TextButton(onClick = { onUnblockClick(user) }) { Text("移出黑名单", color = AppColors.link) }
            }
        }
    }
}
