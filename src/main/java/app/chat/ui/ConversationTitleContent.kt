/*
 * Renders a fixed title text and, on the same row, a connection status whenever the state is not
 * CONNECTED. connectionState.value is read during composition, so a change of that State
 * recomposes this content and switches the status.
 */
package app.chat.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import app.events.ConnectionState
import app.ui.theme.AppColors
import app.ui.theme.FontSizes

/**
 * Title of the conversation list, followed by the connection status while not connected.
 */
internal class ConversationTitleContent(
    private val connectionState: State<ConnectionState>,
) {
    @Composable
    operator fun invoke() {
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("\u6d88\u606f", fontSize = FontSizes.title)
                // CONNECTED shows the title alone, and every other value, CONNECTING included,
                // adds the status.
                if (connectionState.value != ConnectionState.CONNECTED) {
                    // With no spinner, the gap before the status text is 6 dp plus the text's 4 dp
                    // start padding, 10 dp in all.
                    Spacer(Modifier.width(6.dp))
                    // Only CONNECTING gets the 12 dp spinner in the primary color.
                    if (connectionState.value == ConnectionState.CONNECTING) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(12.dp),
                            color = AppColors.primary,
                            strokeWidth = 1.5.dp,
                        )
                    }
                    // Text and color use the same CONNECTING test, so any other non-connected
                    // state gets the second string and the fixed color.
                    Text(
                        if (connectionState.value == ConnectionState.CONNECTING) "\u6536\u53d6\u4e2d\u2026" else "\u672a\u8fde\u63a5",
                        modifier = Modifier.padding(start = 4.dp),
                        color = if (connectionState.value == ConnectionState.CONNECTING) AppColors.primary else Color(0xFFFA5151),
                        fontSize = FontSizes.caption,
                    )
                }
            }
        }
    }
}
