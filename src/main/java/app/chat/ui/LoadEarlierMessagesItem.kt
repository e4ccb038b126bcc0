/*
 * Renders a full-width centred list row. While the UI state reports loadingEarlier, it shows a
 * small progress spinner; otherwise it shows link-coloured text that calls the view model's
 * loadEarlier when tapped.
 */
package app.chat.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorlatra.app.feature.chat.ChatViewModel
import app.ui.theme.AppColors

@Composable
fun LazyItemScope.LoadEarlierMessagesItem(
    loadingState: State<ChatUiState>,
    viewModel: ChatViewModel,
) {
    val innerTextModifier = Modifier.fillMaxWidth()

    // Reading State.value during composition subscribes this item, so it recomposes when
    // loadingEarlier changes.
    val isLoadingEarlier = loadingState.value.loadingEarlier
    Box(
        modifier = innerTextModifier
            .padding(vertical = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        if (isLoadingEarlier) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                strokeWidth = 2.dp
            )
        } else {
            // The text is not composed while loading, so there is nothing to tap until the spinner
            // is gone.
            Text(
                "查看更早消息",
                modifier = Modifier
                    .clickable { viewModel.loadEarlier() }
                    .padding(8.dp),
                color = AppColors.link
            )
        }
    }
}
