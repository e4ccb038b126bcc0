package app.chat.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.dorlatra.app.data.model.GroupMember
import com.dorlatra.app.feature.chat.ChatViewModel

/**
 * The @member picker of a group chat: "所有人" for the owner and admins, then the members (LazyListBuilder in
 * ChatListColumn); the picked one goes into the input as "@name ".
 */
@Composable
internal fun MentionPicker(open: MutableState<Boolean>, uiState: State<ChatUiState>, viewModel: ChatViewModel) {
    val picked = remember { mutableStateOf<Any?>(null) }
    LaunchedEffect(Unit) { viewModel.loadGroupMembers() }
    LaunchedEffect(picked.value) {
        val id = picked.value as String? ?: return@LaunchedEffect
        val name = if (id.isEmpty()) "所有人" else uiState.value.groupMembers.firstOrNull { it.id == id }?.displayName ?: return@LaunchedEffect
        viewModel.onInputChange(uiState.value.inputText + "@$name ")
        open.value = false
    }
    AlertDialog(
        onDismissRequest = { open.value = false },
        title = { Text("选择提醒的人") },
        text = { ChatListColumn(picked, uiState, viewModel)() },
        confirmButton = {},
        dismissButton = { TextButton({ open.value = false }) { Text("取消") } },
    )
}

/** ChatListColumn's list: LazyListBuilder over the picker's states. */
internal fun ChatListContent(picked: MutableState<Any?>, uiState: State<Any?>, viewModel: ChatViewModel) =
    @Suppress("UNCHECKED_CAST") LazyListBuilder(picked as MutableState<String?>, uiState as State<ChatUiState>, viewModel)

/** LazyListBuilder's names for a member's fields, and for the media-URL resolver. */
internal val GroupMember.user_id: String get() = id
internal val GroupMember.nickname: String? get() = groupNickname?.ifBlank { null }
internal val GroupMember.avatar_url: String? get() = avatar.ifBlank { null }
internal fun ChatViewModel.resolveUrl(url: String?): String? = resolveMediaUrl(url)
