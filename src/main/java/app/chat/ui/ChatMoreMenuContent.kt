/*
 * Fills a dropdown menu's column with chat actions; every item first collapses the menu through
 * menuExpanded, then opens the image picker, calls a ChatViewModel method, raises pendingAction,
 * or hands off to the onAction and onOpenFiles callbacks. The delete/restore and pin labels follow
 * the current uiState.
 */
package app.chat.ui

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.dorlatra.app.feature.chat.ChatViewModel

@Composable
internal fun ColumnScope.ChatMoreMenuContent(
    uiState: State<ChatUiState>,
    imageLauncher: ManagedActivityResultLauncher<String, Uri?>,
    menuExpanded: MutableState<Boolean>,
    viewModel: ChatViewModel,
    pendingAction: MutableState<Boolean>,
    onAction: (ChatViewModel) -> Unit,
    onOpenFiles: () -> Unit,
) {
    // The snapshot is read once here, so every label drawn in this pass reflects the same state.
    val state = uiState.value
    // The picker is limited to image MIME types, and the chosen Uri arrives in the launcher's own
    // result callback.
    DropdownMenuItem(
        text = { Text("设置聊天背景") },
        onClick = {
            menuExpanded.value = false
            imageLauncher.launch("image/*")
        }
    )
    // Only offered while the draft holds some text
    if (state.draftText.isNotBlank()) {
        DropdownMenuItem(
            text = { Text("彻底删除") },
            onClick = {
                menuExpanded.value = false
                viewModel.purgeConversation()
            }
        )
    }
    // The click lambda is remembered without keys, so the same instance survives recompositions;
    // it deletes nothing itself and only raises pendingAction.
    DropdownMenuItem(
        text = { Text(if (state.isDeleted) "恢复会话" else "删除会话") },
        onClick = remember {
            {
                menuExpanded.value = false
                pendingAction.value = true
            }
        }
    )
    // This item stays disabled while isBusy is true.
    DropdownMenuItem(
        text = { Text(if (state.isPinned) "取消置顶" else "置顶会话") },
        onClick = {
            menuExpanded.value = false
            viewModel.togglePin()
        },
        enabled = !uiState.value.isBusy
    )
    DropdownMenuItem(
        text = { Text("清空记录") },
        onClick = {
            menuExpanded.value = false
            onAction(viewModel)
        }
    )
    DropdownMenuItem(
        text = { Text("导出聊天记录") },
        onClick = {
            menuExpanded.value = false
            viewModel.exportChat()
        }
    )
    DropdownMenuItem(
        text = { Text("聊天文件") },
        onClick = {
            menuExpanded.value = false
            onOpenFiles()
        }
    )
}
