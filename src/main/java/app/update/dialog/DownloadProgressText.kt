/*
 * Renders download progress as a determinate bar with a whole-number percent label under it. Both
 * read from the given state cast to DownloadProgress, so the caller must pass only that state. Any
 * other UpdateState throws ClassCastException.
 */
package app.update.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun DownloadProgressText(progressState: UpdateState) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The bar takes a 0 to 1 fraction, so the 0 to 100 percent is divided by 100: 37.5 becomes
        // 0.375.
        LinearProgressIndicator(
            progress = { (progressState as DownloadProgress).percent / 100f },
            modifier = Modifier.fillMaxWidth(),
        )
        Spacer(modifier = Modifier.height(8.dp))
        // toInt truncates, so 99.9 shows as 99%.
        Text(
            text = "${(progressState as DownloadProgress).percent.toInt()}%",
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
