/*
 * Returns a composable lambda that draws one TextButton, wired to ChatActionConfirmClick with a
 * mode of 0 or 1. Only its enabled check differs by kind.
 */
package app.chat.ui

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dorlatra.app.data.model.Message
import com.dorlatra.app.feature.chat.ChatViewModel

// kind 0: enabled while the text is not blank; otherwise enabled while the selection is not empty
internal fun chatActionButtonContent(
    kind: Int,
    viewModel: ChatViewModel,
    message: Message,
    textState: MutableState<Any?>,
    selectionState: MutableState<Any?>,
): @Composable () -> Unit {
    // Any kind other than 0 takes the selection branch, so the click handler only ever gets 0 or
    // 1.
    return when (kind) {
        0 -> composableContent @Composable {
            // textState must hold a non-null String, or the cast throws during composition.
            TextButton(
                onClick = ChatActionConfirmClick(viewModel, message, textState, selectionState, 0),
                enabled = !(textState.value as String).isBlank(),
                content = ChatButtonLabels.textActionLabel,
            )
        }
        else -> composableContent @Composable {
            // selectionState must hold a Collection, so an empty selection disables the button.
            TextButton(
                onClick = ChatActionConfirmClick(viewModel, message, textState, selectionState, 1),
                enabled = (selectionState.value as Collection<*>).isNotEmpty(),
                content = ChatButtonLabels.selectionActionLabel,
            )
        }
    }
}
