/*
 * Fills a lazy list for the group info screen in a fixed order: a header, an invite section, one
 * row per member, management actions when the group can be managed, then a leave or disband
 * button. Dialog and menu flags arrive as shared MutableState objects, so the rows and the
 * caller's dialogs read and write the same values. The closing button only sets a flag; whoever
 * observes that flag shows the dialog and does the work.
 */
package app.feature.group

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.dorlatra.app.data.model.GroupInfo
import com.dorlatra.app.data.model.GroupMember
import com.dorlatra.app.feature.group.GroupInfoViewModel

import theme.ChatShapes

class GroupMembersListBuilder(
    val launcher: ManagedActivityResultLauncher<*, *>,
    val headerDialog: MutableState<Boolean>,
    val headerInput: MutableState<String>,
    val headerMenu: MutableState<Boolean>,
    val selectedMember: MutableState<GroupMember?>,
    val memberMenu: MutableState<Boolean>,
    val showDisbandDialog: MutableState<Boolean>,
    val showLeaveDialog: MutableState<Boolean>,
    val uiState: State<GroupInfoUiState>,
    val info: GroupInfo,
    val viewModel: GroupInfoViewModel,
    val onHeaderAction: (String) -> Unit,
    val onInviteClicked: (String) -> Unit,
) {
    operator fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item {
            GroupInfoHeader(info, launcher, viewModel, uiState, headerDialog, headerInput, headerMenu, onHeaderAction)
        }
        lazyListScope.item { InviteMemberSection(viewModel, onInviteClicked) }
        // Each member's row is keyed by its id, which lets rows keep their state when the list
        // changes; two members with the same id would make the lazy list throw.
        lazyListScope.items(info.members, key = { it.id }) { member ->
            LazyItemRenderer(member, viewModel, info, selectedMember, memberMenu)
        }

        // canManage is read from the info value given at construction, not from uiState, so the
        // management section only appears or disappears when the builder is rebuilt with new info.
        if (info.canManage) {
            lazyListScope.item {
                ChatActionHandler(info, uiState, viewModel)
            }
        }

        lazyListScope.item {
            Spacer(Modifier.height(24.dp))
            Button(
                onClick = {
                    // The owner disbands the group, everyone else leaves it; both ask for confirmation first
                    if (info.isOwner) showDisbandDialog.value = true else showLeaveDialog.value = true
                },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFFECEC), contentColor = Color(0xFFFA5151)),
                shape = RoundedCornerShape(ChatShapes.cornerRadius)
            ) {
                // The label uses the same isOwner test as the click handler, so the text always
                // matches the dialog it opens.
                Text(if (info.isOwner) "解散群聊" else "退出群聊", fontWeight = FontWeight.SemiBold)
            }
            Spacer(Modifier.size(24.dp))
        }
    }
}
