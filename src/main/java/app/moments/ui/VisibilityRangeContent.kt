/*
 * Renders a caption and four selectable rows, each pairing a day count (0, 1, 3 or 30) with its
 * label. Tapping a row runs a VisibilityRangeClick bound to that row's count. The row whose count
 * equals visibleDays in the moments UI state shows a check mark.
 */
package app.moments.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.TextStyles
import com.dorlatra.app.feature.moments.MomentsViewModel

class VisibilityRangeContent(
    private val viewModel: MomentsViewModel,
    private val state: State<*>
) {

    @Composable
    operator fun invoke() {
            Column {
                Text("允许朋友查看朋友圈的范围", color = AppColors.secondaryText, fontSize = TextStyles.labelFontSize)
                Spacer(modifier = Modifier.size(8.dp))
                // The order of the pairs sets the row order on screen. Here 0 goes with the first
                // label rather than with a span of days.
                val options = arrayOf(0 to "全部", 1 to "最近一天", 3 to "最近三天", 30 to "最近一个月")
                // In each row, clickable comes before the vertical padding, so the padding counts
                // as part of the tap area.
                options.asList().forEach { (days, label) ->
                    Row(
                        modifier = Modifier.fillMaxWidth().clickable(onClick = VisibilityRangeClick(viewModel, days, 2)).padding(vertical = 10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Weight 1 gives the label all the width the check mark does not use,
                        // which pushes the mark to the row's end edge.
                        Text(label, modifier = Modifier.weight(1f))
                        // Mark the currently selected range
                        if (readMomentsUiState(state).visibleDays == days) {
                            Text("✓", color = AppColors.accent)
                        }
                    }
                }
            }
    }
}
