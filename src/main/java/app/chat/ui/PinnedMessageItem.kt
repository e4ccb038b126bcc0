/*
 * Draws one lazy list row for one of two item kinds chosen by variant. A variant of 0 shows a
 * pending upload bubble with two action handlers, and any other value shows a pinned message row
 * with sender, preview, action button and divider. Before drawing, it records which arguments
 * changed and may skip, and a trace section wraps the body when tracing is on.
 */
package app.chat.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.runComposable
import com.dorlatra.app.data.model.PinnedMessage
import com.dorlatra.app.feature.chat.ChatViewModel
import app.ui.theme.AppColors
import app.ui.theme.TextSizes

/**
 * items must hold PendingUpload objects when variant is 0 and PinnedMessage objects otherwise,
 * because each row casts by variant.
 */
internal class PinnedMessageItem(
    private val items: List<Any>,
    private val viewModel: ChatViewModel,
    private val variant: Int
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // When the caller leaves a parameter's bits unset, the composer is asked whether it
        // changed: scope adds 4 if it did and 2 if not, and index adds 32 or 16.
        if ((changed and 0xE) == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Skips the whole body only when the masked flags equal 146 and the composer is in a
        // skipping pass, keeping the earlier output.
        if ((dirty and 0x2DB) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (androidx.compose.runtime.isTraceInProgress()) {
            androidx.compose.runtime.traceEventStart(
                -632812321,
                dirty,
                -1,
                "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)"
            )
        }
        runComposable(composer) { when (variant) {
            0 -> {
                // A wrong element type here throws ClassCastException, and index must also be
                // within items.
                val it = items[index] as app.chat.ui.PendingUpload
                app.chat.ui.ChatComposables.PendingBubble(
                    it,
                    app.chat.ui.PendingActionHandler(viewModel, it, 0),
                    app.chat.ui.PendingActionHandler(viewModel, it, 1)
                )
            }
            else -> {
                val message = items[index] as PinnedMessage
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = 6.dp),
                    verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                ) {
                    // Weight 1f gives the text column the width the button leaves, which keeps the
                    // button on the row.
                    Column(
                        Modifier
                            .weight(1f),
                        verticalArrangement = Arrangement.Top
                    ) {
                        // A blank sender name falls back to a fixed label.
                        Text(
                            text = message.senderName.ifBlank { "成员" },
                            color = AppColors.primaryText,
                            fontSize = TextSizes.small
                        )
                        Text(
                            text = app.chat.ui.ChatComposables.previewText(message),
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                    TextButton(
                        onClick = { ChatComposables.clearPinnedMessage(viewModel, message) },
                        content = ChatScreenLambdas.pinnedMessageActionContent
                    )
                }
                // The divider sits after the row, so every pinned message, including the last, is
                // followed by one.
                HorizontalDivider(thickness = 0.5.dp)
            }
        } }
        if (androidx.compose.runtime.isTraceInProgress()) {
            androidx.compose.runtime.traceEventEnd()
        }
    }
}
