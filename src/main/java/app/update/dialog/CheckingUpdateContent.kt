/*
 * Shows a centered status text above a full-width progress bar, the content displayed while an
 * update check is still running.
 */
package app.update.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun CheckingUpdateContent() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("正在检查新版本…")
        Spacer(modifier = Modifier.height(16.dp))
        // No progress value is passed, so the bar animates indefinitely instead of tracking any
        // amount of work.
        LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
    }
}
