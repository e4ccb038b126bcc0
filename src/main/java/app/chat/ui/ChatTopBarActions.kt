/*
 * Adds the chat screen's top-bar buttons to a row: a search toggle, audio and video call buttons,
 * a group button and an overflow menu. Both call buttons share one permission launcher and mark
 * which call was asked for in callPermissionState, written just before launching. Whether the call
 * and group buttons appear depends on viewModel.isGroup and the group flags in chatState, which
 * are read again on each recomposition. The caller owns menuExpanded, the menu's open state, and
 * it is also handed to ChatMoreMenuContent along with the launchers and callbacks.
 */
package app.chat.ui

import android.Manifest
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Group
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId

import com.dorlatra.app.feature.chat.ChatViewModel

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RowScope.ChatTopBarActions(
    viewModel: ChatViewModel,
    chatState: State<ChatUiState>,
    callLauncher: ManagedActivityResultLauncher<String, Boolean>,
    callPermissionState: MutableState<Boolean>,
    onGroupAction: (String) -> Unit,
    menuExpanded: MutableState<Boolean>,
    mediaLauncher: ManagedActivityResultLauncher<String, Uri?>,
    menuState: MutableState<Boolean>,
    onMenuAction: (ChatViewModel) -> Unit,
    onOpenFiles: () -> Unit,
) {
    // Search only flips the view model's message search mode, so the button keeps no state of its
    // own.
    IconButton(
        onClick = { viewModel.toggleMessageSearchMode() },
        modifier = Modifier.testTag("chat-search-btn").semantics { testTagsAsResourceId = true },
    ) {
        Icon(Icons.Default.Search, contentDescription = null)
    }
    // Group chats only show call buttons when the group allows that kind of call
    if (!viewModel.isGroup || chatState.value.canGroupAudioCall) {
        // The flag is set to false before RECORD_AUDIO is requested, so code that reads
        // callPermissionState after the permission result arrives can tell this request from the
        // video one.
        IconButton(
            onClick = {
                callPermissionState.value = false
                callLauncher.launch(Manifest.permission.RECORD_AUDIO)
            },
            modifier = Modifier.testTag("chat-call-audio-btn").semantics { testTagsAsResourceId = true },
        ) {
            Icon(Icons.Default.Call, contentDescription = null)
        }
    }
    if (!viewModel.isGroup || chatState.value.canGroupVideoCall) {
        // This mirrors the audio button: true marks a video request, and the permission requested
        // is CAMERA.
        IconButton(
            onClick = {
                callPermissionState.value = true
                callLauncher.launch(Manifest.permission.CAMERA)
            },
            modifier = Modifier.testTag("chat-call-video-btn").semantics { testTagsAsResourceId = true },
        ) {
            Icon(Icons.Default.Videocam, contentDescription = null)
        }
    }
    if (viewModel.isGroup) {
        // Only groups get this button, and it hands the conversation id to the caller's callback.
        IconButton(onClick = { onGroupAction(viewModel.conversationId) }) {
            Icon(Icons.Default.Group, contentDescription = null)
        }
    }
    Box {
        IconButton(
            onClick = remember { { menuExpanded.value = true } },
            modifier = Modifier.semantics { testTagsAsResourceId = true },
        ) {
            Icon(Icons.Default.MoreVert, contentDescription = null)
        }
        DropdownMenu(
            expanded = menuExpanded.value,
            onDismissRequest = remember { { menuExpanded.value = false } },
        ) {
            ChatMoreMenuContent(chatState, mediaLauncher, menuExpanded, viewModel, menuState, onMenuAction, onOpenFiles)
        }
    }
}
