/*
 * Renders the group-info screen from a view model's UI state and loads that state once when the
 * screen enters composition. The screen keeps the open/closed flags for its dialogs as remembered
 * MutableState holders and passes them, with the state and the view model, to
 * GroupInfoScreenContent. The dialogs declared after the Scaffold show whenever their flag is set.
 * Each dialog's confirm button calls one view-model action and clears its flag. When the state
 * reports that the user left or that the conversation was updated, the onLeft callback is called.
 * RenameDialog and EditTextDialog keep a private copy of the text, while MemberRow and ToggleRow
 * only reflect their parameters and forward clicks.
 */
package app.feature.group

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.components.InitialAvatar
import app.ui.theme.RoleBadgeColor
import com.dorlatra.app.data.model.GroupMember
import com.dorlatra.app.feature.group.GroupInfoViewModel

/** 群资料页：群名、公告、群昵称、成员管理与退出/解散群聊。 */
@Composable
internal fun GroupInfoScreen(
    onBack: () -> Unit,
    onInvite: (String) -> Unit,
    onMemberClick: (String) -> Unit = {},
    onLeft: () -> Unit,
    onGroupQr: (String) -> Unit = {},
    viewModel: GroupInfoViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // changes made in the background show up when the screen is visible again.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // These flags use remember rather than rememberSaveable, so a configuration change or process
    // recreation closes any open dialog.
    val renaming = remember { mutableStateOf(false) }
    val editingAnnouncement = remember { mutableStateOf(false) }
    val editingNickname = remember { mutableStateOf(false) }
    val showLeaveDialog = remember { mutableStateOf(false) }
    val showDisbandDialog = remember { mutableStateOf(false) }
    // A non-null member serves both as the open flag and as the dialog's target; resetting it to
    // null closes the dialog.
    val confirmRemoveMember = remember { mutableStateOf<GroupMember?>(null) }
    val ownerTransferMember = remember { mutableStateOf<GroupMember?>(null) }

    // 群头像本地选图
    val avatarPicker = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent()
    ) { uri -> viewModel.onAvatarPicked(uri) }

    // The effect restarts whenever either key changes, so onLeft runs again on each later change
    // while either flag is true; leaving and a conversation update both lead to the same callback.
    LaunchedEffect(uiState.left, uiState.conversationUpdated) {
        if (uiState.left || uiState.conversationUpdated) onLeft()
    }
    // Keyed on Unit, load runs once per entry into composition; recompositions do not reload, but
    // returning to this destination after it left composition does.
    LaunchedEffect(Unit) {
        viewModel.load()
    }
    // The info-editing dialogs below require non-null info, so a flag set before loading finishes
    // keeps its value and the dialog appears once info arrives.
    val info = uiState.info

    Scaffold(topBar = {
        ChatTopBarTitle(
            onBack = onBack
        )
    }) { inner ->
        GroupInfoScreenContent(
            padding = inner,
            avatarPicker = avatarPicker,
            renaming = renaming,
            editingAnnouncement = editingAnnouncement,
            editingNickname = editingNickname,
            ownerTransferMember = ownerTransferMember,
            confirmRemoveMember = confirmRemoveMember,
            showDisbandDialog = showDisbandDialog,
            showLeaveDialog = showLeaveDialog,
            uiState = uiState,
            info = info,
            viewModel = viewModel,
            onMemberClick = onMemberClick,
            onGroupQr = onGroupQr,
            onInviteClick = onInvite
        )
    }

    // The dialog closes right after rename is called, so uiState.renaming only disables Save if a
    // rename is already running when the dialog opens.
    if (renaming.value && info != null) {
        RenameDialog(
            name = info.name,
            loading = uiState.renaming,
            onValueChange = { next ->
                viewModel.rename(next)
                renaming.value = false
            },
            onDismiss = { renaming.value = false }
        )
    }
    // The announcement editor is multi-line and allows empty text, so saving an empty field
    // submits an empty announcement.
    if (editingAnnouncement.value && info != null) {
        EditTextDialog(
            title = "群公告",
            text = info.announcement,
            loading = uiState.updating,
            singleLine = false,
            allowEmpty = true,
            onValueChange = { next ->
                viewModel.updateAnnouncement(next)
                editingAnnouncement.value = false
            },
            onDismiss = { editingAnnouncement.value = false }
        )
    }
    // myNickname is evaluated on every recomposition, but EditTextDialog keeps only the first
    // value, so later changes do not overwrite what the user typed.
    if (editingNickname.value && info != null) {
        EditTextDialog(
            title = "我的群昵称",
            text = info.myNickname(viewModel.getMyId()),
            loading = uiState.updating,
            singleLine = true,
            allowEmpty = true,
            onValueChange = { next ->
                viewModel.updateNickname(next)
                editingNickname.value = false
            },
            onDismiss = { editingNickname.value = false }
        )
    }
    // The member is captured by let, so the confirm click removes that member even though the
    // holder is cleared right afterwards.
    confirmRemoveMember.value?.let { member ->
        AlertDialog(
            onDismissRequest = { confirmRemoveMember.value = null },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.removeMember(member)
                    confirmRemoveMember.value = null
                }) { Text("移除") }
            },
            dismissButton = {
                TextButton(onClick = { confirmRemoveMember.value = null }) { Text("取消") }
            },
            title = { Text("移除成员") },
            text = { Text("确认将 ${member.displayName} 从群聊中移除？") }
        )
    }
    ownerTransferMember.value?.let { member ->
        AlertDialog(
            onDismissRequest = { ownerTransferMember.value = null },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.transferOwner(member)
                    ownerTransferMember.value = null
                }) { Text("转让") }
            },
            dismissButton = {
                TextButton(onClick = { ownerTransferMember.value = null }) { Text("取消") }
            },
            title = { Text("转让群主") },
            text = { Text("确认将群主转让给 ${member.displayName}？转让后你将变为普通成员。") }
        )
    }
    // The flag is cleared before leaveGroup is called; this dialog does not navigate itself, and
    // the screen closes only through the effect on left or conversationUpdated.
    if (showLeaveDialog.value) {
        AlertDialog(
            onDismissRequest = { showLeaveDialog.value = false },
            confirmButton = {
                TextButton(onClick = {
                    showLeaveDialog.value = false
                    viewModel.leaveGroup()
                }) { Text("退出") }
            },
            dismissButton = {
                TextButton(onClick = { showLeaveDialog.value = false }) { Text("取消") }
            },
            title = { Text("退出群聊") },
            text = { Text("退出后将不再接收该群消息。") }
        )
    }
    // As with leaving, any navigation after disbanding comes only from the effect on left or
    // conversationUpdated.
    if (showDisbandDialog.value) {
        AlertDialog(
            onDismissRequest = { showDisbandDialog.value = false },
            confirmButton = {
                TextButton(onClick = {
                    showDisbandDialog.value = false
                    viewModel.disbandGroup()
                }) { Text("解散") }
            },
            dismissButton = {
                TextButton(onClick = { showDisbandDialog.value = false }) { Text("取消") }
            },
            title = { Text("解散群聊") },
            text = { Text("解散后所有成员将被移出群聊。") }
        )
    }
}

/** 修改群名的编辑框。 */
@Composable
fun RenameDialog(name: String, loading: Boolean, onValueChange: (String) -> Unit, onDismiss: () -> Unit) {
    // remember has no key, so name seeds the field once; the dialog leaves composition when
    // closed, so reopening it seeds the field again from the current name.
    var value by remember { mutableStateOf(name) }
    // Save passes whatever the field holds, including blank text; only loading disables it.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onValueChange(value) }, enabled = !loading) { Text("保存") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("取消") }
        },
        title = { Text("修改群名") },
        text = {
            OutlinedTextField(value = value, onValueChange = { value = it }, singleLine = true)
        }
    )
}

/** 成员项：头像 + 名称 + 角色，以及可用的管理操作按钮。 */
@Composable
fun MemberRow(
    member: GroupMember,
    avatarUrl: String? = null,
    canRemove: Boolean,
    canToggleAdmin: Boolean,
    canTransfer: Boolean,
    onToggleAdmin: () -> Unit,
    onTransfer: () -> Unit,
    onRemove: () -> Unit
) {
    // The member text column has weight 1f, so it takes the space left over by the avatar and
    // whichever action buttons are shown.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A blank display name gives the avatar the initial "?"; the text beside it falls back to
        // "未命名".
        InitialAvatar(member.displayName.ifBlank { "?" }, 44.dp, avatarUrl)
        Spacer(Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(member.displayName.ifBlank { "未命名" }, style = MaterialTheme.typography.bodyLarge)
            // The role label works as follows: "member" shows no badge, "owner" shows 群主, and any
            // other value, including an unexpected one, shows 管理员.
            if (member.role != "member") {
                Text(
                    if (member.role == "owner") "群主" else "管理员",
                    color = RoleBadgeColor,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        // The caller decides the permission and does the role change; the label only reflects the
        // current role, so an "admin" member shows 取消管理员.
        if (canToggleAdmin) {
            TextButton(onClick = onToggleAdmin) {
                Text(if (member.role == "admin") "取消管理员" else "设为管理员")
            }
        }
        if (canTransfer) {
            TextButton(onClick = onTransfer) { Text("转让") }
        }
        if (canRemove) {
            TextButton(onClick = onRemove) { Text("移除") }
        }
    }
}

/** 通用开关行。 */
@Composable
fun ToggleRow(text: String, isAdmin: Boolean, canManage: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // The switch is fully controlled: toggling it only calls onCheckedChange, and the displayed
    // state changes only when the caller passes a new isAdmin.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        // With canManage false the switch is disabled and cannot call onCheckedChange.
        Switch(checked = isAdmin, onCheckedChange = onCheckedChange, enabled = canManage)
    }
}

/** 公告/昵称共用的编辑框；allowEmpty 为 true 时允许提交空内容。 */
@Composable
fun EditTextDialog(
    title: String,
    text: String,
    loading: Boolean,
    singleLine: Boolean,
    allowEmpty: Boolean,
    onValueChange: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // The text seeds the field once, like RenameDialog; the caller discards this state by removing
    // the dialog from composition.
    val value = remember { mutableStateOf(text) }
    // Save is enabled only when not loading and either empty text is allowed or the field has a
    // non-blank character; for example, "  " with allowEmpty false disables Save, while "  " with
    // allowEmpty true keeps it enabled.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = { onValueChange(value.value) },
                enabled = !loading && (allowEmpty || value.value.isNotBlank())
            ) { Text("保存") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("取消") }
        },
        title = {
            Text(title)
        },
        text = {
            OutlinedTextField(
                value = value.value,
                onValueChange = { value.value = it },
                singleLine = singleLine
            )
        }
    )
}
