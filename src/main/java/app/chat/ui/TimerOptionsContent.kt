/*
 * Draws the burn-after-reading timer picker: a short explanation, then one tappable row for each
 * duration option. A check mark shows on the option whose id equals the current burnAfter setting.
 * Each tap goes to ViewModelActionLambda with the option id, the selected-id state and the view
 * model.
 */
package app.chat.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.ui.theme.AppColors
import com.dorlatra.app.feature.chat.ChatViewModel

@Composable
fun TimerOptionsContent(
    selectedIdState: androidx.compose.runtime.MutableState<Int>,
    settingsState: State<ChatUiState>,
    viewModel: ChatViewModel
) {
    Column {
        Text(
            "消息被对方阅读后按所选时长自动焚毁。",
            style = MaterialTheme.typography.bodySmall
        )
        androidx.compose.foundation.layout.Spacer(modifier = Modifier.size(8.dp))
        // Each durationOptions pair holds the id first and the label second, and its order sets
        // the row order.
        for (option in durationOptions) {
            val optionId = option.first
            val optionLabel = option.second
            // Because clickable comes before padding, taps on the padded area also count.
            val rowModifier = Modifier.fillMaxWidth()
                .clickable(onClick = ViewModelActionLambda(optionId, selectedIdState, viewModel))
                .padding(vertical = 10.dp)
            Row(modifier = rowModifier, verticalAlignment = Alignment.CenterVertically) {
                Text(
                    optionLabel,
                    modifier = Modifier.weight(1f)
                )
                // The mark follows burnAfter rather than selectedIdState. If no id matches, no row
                // is checked.
                if (unwrapChatState(settingsState).burnAfter == optionId) {
                    Text("✓", color = AppColors.checkColor)
                }
            }
        }
    }
}
