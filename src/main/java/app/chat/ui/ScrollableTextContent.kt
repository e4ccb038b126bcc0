/*
 * Shows the group announcement from chat state as text capped at 360 dp tall, scrolling vertically
 * once longer, with the scroll position remembered across recompositions.
 */
package app.chat.ui

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun ScrollableTextContent(
    uiState: State<ChatUiState>,
) = Text(
    text = unwrapChatState(uiState).groupAnnouncement,
    modifier = Modifier
        .heightIn(max = 360.dp)
        .verticalScroll(rememberScrollState())
)
