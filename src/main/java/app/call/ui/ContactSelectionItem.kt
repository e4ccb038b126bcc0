package app.call.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.runComposable
import com.dorlatra.app.data.model.Contact
import com.dorlatra.app.data.model.FriendLabel
import com.dorlatra.app.feature.labels.FriendLabelsViewModel
import favorites.FriendLabelAction

/**
 * The lowered rows of contacts to pick; kind 2 (LabelMembersListBuilder): a contact with its check box, checked when it is a
 * member of [label], a click adding or removing it (FriendLabelAction). Only kind 2 is written here.
 */
class ContactSelectionItem(
    private val contacts: List<Contact>,
    private val selectedIds: Set<Long>,
    private val viewModel: FriendLabelsViewModel,
    private val label: FriendLabel,
    private val kind: Int,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Only kind 2 has a body here. Any other kind throws IllegalStateException on the first
        // row drawn.
        check(kind == 2) { "ContactSelectionItem kind $kind" }
        val contact = contacts[index]
        // Membership comes from label.memberIds, not from selectedIds, and both the row and the
        // check box go by it.
        val member = contact.id in label.memberIds
        runComposable(composer) {
            // The row and the box take different paths. The row goes through FriendLabelAction
            // with the current membership, while the box calls toggleMember with its new checked
            // value.
            Row(Modifier.fillMaxWidth().clickable { FriendLabelAction(viewModel, label, contact, member).invoke() }, verticalAlignment = Alignment.CenterVertically) {
                Checkbox(member, { viewModel.toggleMember(label.id, contact.id, it) })
                Text(contact.displayName)
            }
        }
    }
}
