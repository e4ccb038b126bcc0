package app.chat.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.contacts.ui.AddFriendUiState
import app.contacts.ui.CreateGroupUiState
import app.contacts.ui.SelectableContactRow
import app.contacts.ui.addFriendUiState
import app.contacts.ui.createGroupUiState
import app.feature.group.inviteMembersUiState
import app.feature.group.InviteMembersUiState
import com.dorlatra.app.data.model.Contact
import com.dorlatra.app.data.model.SearchUser
import com.dorlatra.app.feature.contacts.AddFriendViewModel
import com.dorlatra.app.feature.contacts.CreateGroupViewModel
import com.dorlatra.app.feature.group.InviteMembersViewModel

/** The search results of add friend, by user id (UiCallback kind 5's item keys). */
object ListItemLambda {
    val addFriendKey: (Any) -> Any = { (it as SearchUser).id }
    val addFriendContentType: (Any) -> Any = { "user" }
}

val AddFriendUiState.items get() = results
val CreateGroupUiState.items get() = contacts
val InviteMembersUiState.items get() = candidates

/**
 * A row of the add-friend results (kind 2), of the contacts to pick for a new group (3) or to invite (6), in the form
 * UiCallback's lists build it: the lazy item's content for the row at an index.
 */
@Suppress("UNCHECKED_CAST")
fun ListItemContent(kind: Int, first: Any?, second: Any?, items: List<*>): @Composable LazyItemScope.(Int) -> Unit = { index ->
    when (kind) {
        2 -> {
            val user = items[index] as SearchUser
            val sent = user.id in addFriendUiState(first as State<*>).sentIds
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(user.username, Modifier.weight(1f))
                TextButton(onClick = { (second as AddFriendViewModel).requestFor(user) }, enabled = !sent) { Text(if (sent) "已发送" else "添加") }
            }
        }
        3 -> {
            val contact = items[index] as Contact
            val model = first as CreateGroupViewModel
            SelectableContactRow(contact, selected = contact.id in createGroupUiState(second as State<*>).selected, onClick = { model.toggle(contact.id) })
        }
        else -> {
            val contact = items[index] as Contact
            val model = second as InviteMembersViewModel
            SelectableContactRow(contact, selected = contact.id in inviteMembersUiState(first as State<*>).selectedIds, onClick = { model.toggle(contact.id) })
        }
    }
}

/** LazyListScope.items for the lists whose keys are IndexedItemKey's (a key of null is the row's index). */
fun LazyListScope.items(count: Int, key: (Int) -> Any?, contentType: (Int) -> Any?, itemContent: @Composable LazyItemScope.(Int) -> Unit) =
    items(count, { key(it) ?: it }, contentType, itemContent)
