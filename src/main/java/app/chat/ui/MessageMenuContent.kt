/*
 * Builds the contents of a dropdown menu for one message. A row of quick emoji reactions comes
 * first, then action items chosen by the message type and by the canRecall, showTranslate and
 * showEdit flags. Delete comes last, below a divider. Each item given an inline lambda sets the
 * shared showMenu state to false, closing the menu, before it runs its caller-supplied callback.
 */
package app.chat.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.unit.dp

import app.actions.ActionButtonClick
import app.ui.theme.TextStyles
import com.dorlatra.app.data.model.Message

/**
 * Holds the message, one callback per menu action, the visibility flags, the shared showMenu state
 * and the clipboard. isSelf only reaches the translate label.
 */
class MessageMenuContent(
    val message: Message,
    val onCopy: () -> Unit,
    val onForward: () -> Unit,
    val onSave: () -> Unit,
    val canRecall: Boolean,
    val onRecall: () -> Unit,
    val showTranslate: Boolean,
    val onTranslate: () -> Unit,
    val onFavorite: () -> Unit,
    val onSaveImage: () -> Unit,
    val onPreview: () -> Unit,
    val onShare: () -> Unit,
    val showEdit: Boolean,
    val onEdit: () -> Unit,
    val onPin: () -> Unit,
    val onDelete: () -> Unit,
    val onMenuSelect: (String) -> Unit,
    val showMenu: MutableState<Boolean>,
    val clipboardManager: ClipboardManager,
    val isSelf: Boolean
) {
    /**
     * Emits items top to bottom in the written order. The message type and the flags are read
     * again on every recomposition, so items appear or vanish as they change.
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Quick reaction row
        Row(modifier = Modifier.padding(horizontal = 8.dp)) {
            // One clickable Text is added per entry of emojiList, in list order.
            for (emoji in emojiList) {
                // Keyed on onMenuSelect and emoji, remember keeps the same handler across
                // recompositions until either changes. showMenu is also passed to the handler.
                val onClick = remember(onMenuSelect, emoji) { ActionButtonClick(onMenuSelect, emoji, showMenu, 7) }
                Text(
                    text = emoji,
                    modifier = Modifier.padding(4.dp).clickable(onClick = onClick),
                    fontSize = TextStyles.fontSize
                )
            }
        }
        HorizontalDivider()
        // Only messages of type "text" get the copy-text item. Its handler is built anew on each
        // recomposition rather than remembered.
        if (message.type == "text") {
            DropdownMenuItem(
                text = MessageMenuLabels.copyText,
                onClick = ActionButtonClick(clipboardManager, message, showMenu, 8)
            )
        }
        // Copy is offered for every message type. remember keyed on the callback reuses the lambda
        // until onCopy changes, and every item below follows the same pattern.
        DropdownMenuItem(
            text = MessageMenuLabels.copy,
            onClick = remember(onCopy) { { showMenu.value = false; onCopy() } }
        )
        // Red packet messages get neither forward nor favorite. Every other type, including
        // unrecognised ones, gets both.
        if (message.type != "red_packet") {
            DropdownMenuItem(
                text = MessageMenuLabels.forward,
                onClick = remember(onForward) { { showMenu.value = false; onForward() } }
            )
        }
        // Offered for text, or for media that has a non-blank file URL
        if (message.type == "text" ||
            (listOf("image", "video", "file").contains(message.type) && !message.file_url.isNullOrBlank())
        ) {
            // Because of isNullOrBlank, a null or whitespace-only file_url hides save for media.
            // Text messages show it regardless of file_url.
            DropdownMenuItem(
                text = MessageMenuLabels.save,
                onClick = remember(onSave) { { showMenu.value = false; onSave() } }
            )
        }
        if (canRecall) {
            DropdownMenuItem(
                text = MessageMenuLabels.recall,
                onClick = remember(onRecall) { { showMenu.value = false; onRecall() } }
            )
        }
        // The label is produced by TranslateMenuLabel from isSelf, so it may differ for the user's
        // own messages.
        if (showTranslate) {
            DropdownMenuItem(
                text = { TranslateMenuLabel(isSelf) },
                onClick = remember(onTranslate) { { showMenu.value = false; onTranslate() } }
            )
        }
        if (message.type != "red_packet") {
            DropdownMenuItem(
                text = MessageMenuLabels.favorite,
                onClick = remember(onFavorite) { { showMenu.value = false; onFavorite() } }
            )
        }
        // Image messages alone get three extra items: save image, preview and share.
        if (message.type == "image") {
            DropdownMenuItem(
                text = MessageMenuLabels.saveImage,
                onClick = remember(onSaveImage) { { showMenu.value = false; onSaveImage() } }
            )
            DropdownMenuItem(
                text = MessageMenuLabels.preview,
                onClick = remember(onPreview) { { showMenu.value = false; onPreview() } }
            )
            DropdownMenuItem(
                text = MessageMenuLabels.share,
                onClick = remember(onShare) { { showMenu.value = false; onShare() } }
            )
        }
        // showEdit gates both edit and pin, so pin is hidden whenever edit is.
        if (showEdit) {
            DropdownMenuItem(
                text = MessageMenuLabels.edit,
                onClick = remember(onEdit) { { showMenu.value = false; onEdit() } }
            )
            DropdownMenuItem(
                text = MessageMenuLabels.pin,
                onClick = remember(onPin) { { showMenu.value = false; onPin() } }
            )
        }
        // Delete is shown for every message, below a second divider.
        HorizontalDivider()
        DropdownMenuItem(
            text = MessageMenuLabels.delete,
            onClick = remember(onDelete) { { showMenu.value = false; onDelete() } }
        )
    }
}
