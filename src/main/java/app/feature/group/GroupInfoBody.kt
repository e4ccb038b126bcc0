/*
 * Draws the group info screen from a GroupInfo and the GroupInfoViewModel's UI state. It does not
 * open dialogs or run actions itself: rows, members and the bottom button only set MutableState
 * flags that the caller owns, or call view-model actions. MemberRights works out, for each member
 * row, which actions the current user may take, based on roles in the member list. GroupInfoScreen
 * is the route entry. It gets a ContactsViewModel, turns a member click into a private chat
 * request, and navigates when that request appears on its openChat flow.
 */
package app.feature.group

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.runComposable
import app.contacts.ui.BlockedBackIcon
import app.contacts.ui.ConversationTarget
import app.ui.components.InitialAvatar
import app.ui.theme.AppColors
import com.dorlatra.app.data.model.Contact
import com.dorlatra.app.data.model.GroupInfo
import com.dorlatra.app.data.model.GroupMember
import com.dorlatra.app.feature.contacts.ContactsViewModel
import com.dorlatra.app.feature.group.GroupInfoViewModel

/** The group info screen's top bar: back and the title. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ChatTopBarTitle(onBack: () -> Unit) {
    TopAppBar(title = { Text("群聊信息") }, navigationIcon = { IconButton(onClick = onBack) { BlockedBackIcon() } })
}

/** The Java-getter form of [GroupInfoViewModel.myId] the screen calls. */
internal fun GroupInfoViewModel.getMyId(): String = myId

/** The same actions under the screen's names. */
internal fun GroupInfoViewModel.leaveGroup() = leave()

internal fun GroupInfoViewModel.disbandGroup() = dissolve()

/**
 * The picked uri, which the launcher types as nullable, is passed unchanged to
 * ManageToggleCallback, so any null handling is left to that class.
 */
internal fun GroupInfoViewModel.onAvatarPicked(uri: Uri?) = ManageToggleCallback(this, 3).invoke(uri)

/** What I may do to [member]: the owner manages everyone else; an admin removes plain members. */
internal class MemberRights(info: GroupInfo, me: String, member: GroupMember) {
    private val myRole = info.members.firstOrNull { it.id == me }?.role ?: "member"
    // False for my own row and for the owner's row, so nobody can act on themselves and nobody can
    // act on the owner.
    private val other = member.id != me && member.role != "owner"
    val canRemove = other && (myRole == "owner" || (myRole == "admin" && member.role == "member"))
    // Only the owner can promote, demote or hand over ownership, and only for another non-owner
    // member.
    val canToggleAdmin = other && myRole == "owner"
    val canTransfer = other && myRole == "owner"
}

/**
 * The group info's body as GroupInfoScreen calls it: the header (avatar, name, announcement, my nickname, QR
 * code), the invite row, the members with their rights, the management switches, and leave / dissolve.
 */
@Composable
internal fun GroupInfoScreenContent(
    padding: PaddingValues,
    avatarPicker: ManagedActivityResultLauncher<String, Uri?>,
    renaming: MutableState<Boolean>,
    editingAnnouncement: MutableState<Boolean>,
    editingNickname: MutableState<Boolean>,
    ownerTransferMember: MutableState<GroupMember?>,
    confirmRemoveMember: MutableState<GroupMember?>,
    showDisbandDialog: MutableState<Boolean>,
    showLeaveDialog: MutableState<Boolean>,
    uiState: GroupInfoUiState,
    info: GroupInfo?,
    viewModel: GroupInfoViewModel,
    onMemberClick: (String) -> Unit,
    onGroupQr: (String) -> Unit = {},
    onInviteClick: (String) -> Unit,
) {
    // This Box also anchors the transient error text at its bottom centre, drawn over whichever
    // content is showing.
    Box(Modifier.fillMaxSize().padding(padding)) {
        // With no group info there is nothing to list, so it shows a spinner while loading,
        // otherwise the error or a fixed fallback text.
        if (info == null) {
            if (uiState.loading) CircularProgressIndicator(Modifier.align(Alignment.Center))
            else Text(uiState.error ?: "加载失败", color = MaterialTheme.colorScheme.error, modifier = Modifier.align(Alignment.Center))
        } else {
            // Read once per composition and shared by the nickname row and every MemberRights.
            val me = viewModel.getMyId()
            LazyColumn(Modifier.fillMaxSize()) {
                // Everything above the member list is one lazy item, so it scrolls as one block
                // under a stable key.
                item(key = "header") {
                    Column(Modifier.fillMaxWidth().padding(vertical = 16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        // The avatar opens the picker with an image MIME filter only when
                        // canManage is set; the result goes to the caller's launcher callback.
                        Box(Modifier.clickable(enabled = info.canManage) { avatarPicker.launch("image/*") }, contentAlignment = Alignment.Center) {
                            // A blank name falls back to a fixed label for the initials. A blank
                            // avatar becomes a null URL so InitialAvatar draws initials; a
                            // non-blank one goes through resolveUrl.
                            InitialAvatar(info.name.ifBlank { "群" }, 64.dp, info.avatar.takeIf { it.isNotBlank() }?.let(viewModel::resolveUrl))
                            // The spinner is drawn over the avatar while uiState.uploadingAvatar
                            // is set.
                            if (uiState.uploadingAvatar) CircularProgressIndicator(Modifier.width(24.dp))
                        }
                    }
                    // The name and announcement rows react only when canManage is set. A click
                    // just raises the caller's flag for the matching edit.
                    InfoRow("群聊名称", info.name, info.canManage) { renaming.value = true }
                    InfoRow("群公告", info.announcement.ifBlank { "未设置" }, info.canManage) { editingAnnouncement.value = true }
                    // Any member may set their own nickname, so this row is always enabled.
                    InfoRow("我在本群的昵称", info.myNickname(me).ifBlank { "未设置" }, true) { editingNickname.value = true }
                    InfoRow("群二维码", "", true, ConversationIdCallback(1, onGroupQr, viewModel))
                    // InviteMemberItem returns a composable item body, which is called here with
                    // this item's scope.
                    InviteMemberItem(onInviteClick, viewModel)(this)
                    Text("群成员(${info.members.size})", color = AppColors.secondaryText, modifier = Modifier.padding(16.dp, 8.dp))
                }
                // Members are keyed by id, so the ids must be unique within the list; duplicate
                // keys make LazyColumn fail.
                items(info.members, key = { it.id }) { member ->
                    val rights = MemberRights(info, me, member)
                    // The whole row is clickable and reports the member id whatever the rights
                    // are; the per-action buttons come from MemberRights.
                    Box(Modifier.clickable { onMemberClick(member.id) }) {
                        // The admin toggle flips between "admin" and "member". Transfer and remove
                        // do not act at once: they give the member and the caller's
                        // ownerTransferMember or confirmRemoveMember holder to
                        // SetMemberStateAction.
                        MemberRow(
                            member = member,
                            avatarUrl = member.avatar.takeIf { it.isNotBlank() }?.let(viewModel::resolveUrl),
                            canRemove = rights.canRemove,
                            canToggleAdmin = rights.canToggleAdmin,
                            canTransfer = rights.canTransfer,
                            onToggleAdmin = { viewModel.setRole(member, if (member.role == "admin") "member" else "admin") },
                            onTransfer = SetMemberStateAction(member, ownerTransferMember, 1),
                            onRemove = SetMemberStateAction(member, confirmRemoveMember, 0),
                        )
                    }
                }
                if (info.canManage) {
                    // rememberUpdatedState passes a State that always holds the latest uiState.
                    // The returned composable lambda is called directly with the current composer
                    // and no change flags.
                    item(key = "manage") { GroupInfoMuteSection(info, rememberUpdatedState(uiState), viewModel)(this, currentComposer, 0) }
                }
                item(key = "leave") {
                    Spacer(Modifier.height(24.dp))
                    // The owner gets the dissolve flag and label, and everyone else gets leave.
                    // Only the flag is set; confirming is left to the caller's dialogs.
                    Button(
                        onClick = { if (info.isOwner) showDisbandDialog.value = true else showLeaveDialog.value = true },
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFFECEC), contentColor = Color(0xFFFA5151)),
                        shape = RoundedCornerShape(8.dp),
                    ) { Text(if (info.isOwner) "解散群聊" else "退出群聊", fontWeight = FontWeight.SemiBold) }
                    Spacer(Modifier.height(24.dp))
                }
            }
        }
        // The bottom error appears only when info exists, because with no info the error is
        // already shown in the centre.
        uiState.error?.takeIf { info != null }?.let {
            // Keyed on the error text: a new message restarts the 2500 ms timer before clearError,
            // while the same text recomposing does not.
            LaunchedEffect(it) {
                kotlinx.coroutines.delay(2500)
                viewModel.clearError()
            }
            Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.align(Alignment.BottomCenter).padding(12.dp))
        }
    }
}

/**
 * The title takes the remaining width and the value stays on one line. A disabled row ignores
 * clicks, and the divider is inset 16 dp.
 */
@Composable
private fun InfoRow(title: String, value: String, enabled: Boolean, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick).padding(horizontal = 16.dp, vertical = 14.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(title, Modifier.weight(1f))
        Text(value, color = AppColors.secondaryText, maxLines = 1)
    }
    HorizontalDivider(Modifier.padding(start = 16.dp), thickness = 0.5.dp)
}

/**
 * Route "groupInfo/{conversationId}" as RouteContent (kind 22) calls it: a member's row opens the private chat
 * with that member (as the contacts tab opens it), the QR row the group's QR code, the invite row the invitation.
 */
fun GroupInfoScreen(
    onNavigateBack: () -> Unit,
    onNavigateToChat: (ConversationTarget) -> Unit,
    onNavigateToGroupQr: (String) -> Unit,
    onInviteMembers: (String) -> Unit,
    composer: Composer,
) = runComposable(composer) {
    val chats: ContactsViewModel = hiltViewModel()
    val target by chats.openChat.collectAsStateWithLifecycle()
    // The request is cleared before navigating, so it fires once. The null that follows reruns the
    // effect with nothing to do.
    LaunchedEffect(target) { target?.let { chats._openChat.value = null; onNavigateToChat(it) } }
    // A member click builds a Contact that carries only the id and asks the ContactsViewModel to
    // start a private chat. The navigation then comes back through openChat.
    GroupInfoScreen(onNavigateBack, onInviteMembers, { id -> chats.startPrivateChat(Contact(id = id)) }, onNavigateBack, onGroupQr = onNavigateToGroupQr)
}
