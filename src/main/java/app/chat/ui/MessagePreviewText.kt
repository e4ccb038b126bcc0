/*
 * Wraps a composable file-message preview as a two-argument function. The preview shows a fixed
 * prefix and then the message content, or a fallback label when the content is blank. It is
 * coloured by bubbleTextColor(isOwn) and cut to two lines with an ellipsis.
 */
package app.chat.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

import com.dorlatra.app.data.model.Message

internal class MessagePreviewText(
    private val message: Message,
    private val isOwn: Boolean
) : Function2<Any?, Any?, Unit> {

    private val preview: @Composable () -> Unit = {
        val content = message.content
        Text(
            "\uD83D\uDCC4 " + (if (content.isBlank()) "\u6587\u4ef6" else content),
            color = bubbleTextColor(isOwn),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }

    override fun invoke(
        p1: Any?,
        p2: Any?
    ) {
        // Composable lambdas take the composer and the change flags as their arguments.
        @Suppress("UNCHECKED_CAST")
        (preview as Function2<Any?, Any?, Unit>).invoke(p1, p2)
    }
}
