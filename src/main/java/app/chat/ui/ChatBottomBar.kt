/*
 * Renders the chat screen's bottom area, choosing between a selection toolbar and the normal
 * composer from the chat UI state. The composer stacks an optional reply preview, the input bar,
 * and whichever of the sticker or more-functions panels is open. Two local flags track those
 * panels and are handed both to the input bar's toggles and to the panels' own actions. The caller
 * owns the menu, dialog, sheet and other visibility states and the launchers, which are only
 * forwarded into click handlers. Opening or closing the sticker panel relaunches an effect built
 * from the view model.
 */
package app.chat.ui

import android.content.Context

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.auth.forgot.MutableStateSetter
import app.common.StateDialogAction
import app.chat.ui.ChatSelectionLabels
import app.ui.theme.AppColors
import app.ui.theme.TextStyles

import com.dorlatra.app.feature.chat.ChatViewModel

/**
 * The MutableState parameters go into the action objects built below, so the caller sees changes
 * made through them; no launcher is launched directly in this function.
 */
@Composable
internal fun ChatBottomBar(
    viewModel: ChatViewModel,
    uiState: State<ChatUiState>,
    context: Context,
    fileLauncher: ManagedActivityResultLauncher<*, *>,
    menuExpanded: MutableState<Boolean>,
    imageLauncher: ManagedActivityResultLauncher<*, *>,
    dialogVisible: MutableState<Boolean>,
    cameraLauncher: ManagedActivityResultLauncher<*, *>,
    galleryLauncher: ManagedActivityResultLauncher<*, *>,
    sheetVisible: MutableState<Boolean>,
    audioLauncher: ManagedActivityResultLauncher<*, *>,
    videoLauncher: ManagedActivityResultLauncher<*, *>,
    emojiVisible: MutableState<Boolean>,
    moreVisible: MutableState<Boolean>,
) {
    // Both panel flags start closed and live only in this composable's remembered state, so they
    // reset if the bar leaves composition.
    val emojiExpanded: MutableState<Boolean> = remember { mutableStateOf(false) }
    val functionExpanded: MutableState<Boolean> = remember { mutableStateOf(false) }

    // With one key, the second argument is the suspend block; each change of the emoji flag
    // cancels the running block and starts it again, so it runs on opening and on closing.
    LaunchedEffect(emojiExpanded.value, LoadStickersEffect(viewModel, emojiExpanded, null))

    // Selection mode replaces the whole composer, so no reply bar, input bar or panel shows while
    // messages are being picked.
    if (unwrapChatState(uiState).isSelectionMode) {
        // 多选模式：显示已选数量与操作按钮
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .background(MaterialTheme.colorScheme.surface)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The count is the size of the selected id collection; three ids give 已选 3 条.
            Text(
                text = "已选 ${uiState.value.selectedIds.size} 条",
                color = AppColors.textSecondary,
                fontSize = TextStyles.bodySize
            )
            // The weighted spacer takes all free width, pushing both buttons to the end of the
            // row.
            Spacer(modifier = Modifier.weight(1f))
            TextButton(
                onClick = ChatActionRunner(viewModel, 1),
                content = ChatSelectionLabels.selectionCancelContent
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Enabled only with at least one selected id, so this button cannot fire on an empty
            // selection.
            TextButton(
                onClick = ChatActionRunner(viewModel, 2),
                enabled = uiState.value.selectedIds.isNotEmpty(),
                content = ChatSelectionLabels.selectionActionContent
            )
        }
    } else {
        // Keyboard padding comes first and consumes the insets it applies, so the navigation bar
        // padding after it adds only what the keyboard has not already covered.
        Column(
            modifier = Modifier
                .imePadding()
                .navigationBarsPadding()
        ) {
            val reply = uiState.value.replyingTo
            if (reply != null) {
                // 回复预览条
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color(0x11000000))
                        .padding(horizontal = 12.dp, vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Blank names, such as only spaces, become empty, giving 回复 : followed by the
                    // preview.
                    val senderName = reply.senderName.ifBlank { "" }
                    // Media and card types show a bracketed label instead of their content;
                    // contact and contact_card share one label, and any unlisted type falls back
                    // to the raw content.
                    val preview = when (reply.type) {
                        "sticker" -> "[表情]"
                        "file" -> "[文件]"
                        "image" -> "[图片]"
                        "video" -> "[视频]"
                        "voice" -> "[语音]"
                        "contact" -> "[名片]"
                        "red_packet" -> "[红包]"
                        "contact_card" -> "[名片]"
                        "transfer" -> "[转账]"
                        else -> reply.content
                    }
                    // Weight plus single-line ellipsis let a long preview shrink so the close mark
                    // beside it keeps its room.
                    Text(
                        text = "回复 $senderName: $preview",
                        modifier = Modifier.weight(1f),
                        color = AppColors.textSecondary,
                        fontSize = TextStyles.captionSize,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // Clickable comes before the padding, so the touch area includes the 8 dp
                    // start gap.
                    Text(
                        text = "✕",
                        modifier = Modifier
                            .clickable(onClick = ChatActionRunner(viewModel, 3))
                            .padding(start = 8.dp),
                        color = AppColors.textSecondary
                    )
                }
            }

            // Arguments are positional and must follow the input bar's parameter order; the
            // remembered toggles keep the state objects from the first composition, so the caller
            // must pass the same MutableState instances each time.
            ChatInputBar(
                uiState.value.inputText,
                uiState.value.isVoiceMode,
                uiState.value.isRecording,
                ChatViewModelCallback(viewModel, 0),
                ChatViewModelAction(viewModel, 0),
                remember { PanelStateAction(emojiExpanded, functionExpanded, 4) },
                remember { PanelStateAction(functionExpanded, emojiExpanded, 5) },
                functionExpanded.value,
                emojiExpanded.value,
                LauncherAction(viewModel, context, fileLauncher, uiState),
                viewModel.isGroup,
                remember { MutableStateSetter(menuExpanded as MutableState<Any?>, 5) },
            )

            // The sticker panel exists only while the emoji flag is set, and its fourth action is
            // built with that same flag.
            if (emojiExpanded.value) {
                StickerPanel(
                    uiState.value.stickers,
                    ChatViewModelCallback(viewModel, 1),
                    ChatViewModelCallback(viewModel, 2),
                    StickerPanelAction(0, emojiExpanded, viewModel),
                    LauncherCallback(imageLauncher, 0),
                )
            }

            if (functionExpanded.value) {
                // 群聊中不提供该入口
                val privateChatAction: (() -> Unit)? = if (!viewModel.isGroup) {
                    // Remembered inside this branch, so the instance is dropped when the panel
                    // closes or the chat becomes a group, and rebuilt on the next opening.
                    remember { PanelStateAction(dialogVisible, functionExpanded, 1) }
                } else {
                    // Null gives the panel no private-chat entry, matching the group-chat rule
                    // above.
                    null
                }
                // Every non-null action passed here is built with functionExpanded, the flag that
                // keeps this panel shown.
                MoreFunctionsPanel(
                    LauncherStateAction(cameraLauncher, functionExpanded),
                    LauncherPanelAction(galleryLauncher, functionExpanded, 3),
                    remember { PanelStateAction(sheetVisible, functionExpanded, 2) },
                    LauncherAction(context, audioLauncher, videoLauncher, functionExpanded, 0),
                    privateChatAction,
                    remember { PanelStateAction(emojiVisible, functionExpanded, 3) },
                    StateDialogAction(viewModel, moreVisible, functionExpanded, 3),
                )
            }
        }
    }
}
