package app.chat.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import java.text.SimpleDateFormat

// The pieces the chat's other (lowered) designs name, over the chat's own: ScheduleDialogContent.

/**
 * The schedule dialog's confirm (`ScheduleConfirmClick(onConfirm, dateState, timeState, format, textState, 1)`):
 * ActionHandler2's check 1 (the text filled, the time 15 minutes to 30 days ahead) with the message text, the send
 * time and the error line as ChatDialogs' ScheduleDialog hands them.
 */
@Suppress("UNCHECKED_CAST")
internal fun ScheduleConfirmClick(
    onConfirm: Function2<*, *, *>,
    errorState: MutableState<*>,
    timeState: MutableState<*>,
    format: SimpleDateFormat,
    textState: MutableState<*>,
    mode: Int,
): () -> Unit = ActionHandler2(mode, onConfirm, format, textState as MutableState<Any?>, timeState, errorState as MutableState<Any?>)

/** `TextButton` (LoweredTextButton) with its label as a lowered body makes it (a composable lambda of a (RowScope, Composer, Int) block). */
@Composable
internal fun LoweredTextButton(onClick: () -> Unit, enabled: Boolean, content: ComposableLambda) =
    TextButton(onClick, enabled = enabled) { content.invoke(this, currentComposer, 0) }

/**
 * The pinned banner over a list of messages (ComposableListLambda's `PinnedBanner(items, onClick, composer, changed)`):
 * the chat's PinnedBanner over those messages as pinned ones; a tap runs [onClick].
 */
internal fun PinnedBanner(items: List<com.dorlatra.app.data.model.Message>, onClick: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) =
    app.compose.runComposable(composer) {
        val state = androidx.compose.runtime.rememberUpdatedState(
            ChatUiState(pinned = items.map { com.dorlatra.app.data.model.PinnedMessage(it.id, it.senderName, it.type, it.content) })
        )
        PinnedBanner(state) { onClick() }
    }
