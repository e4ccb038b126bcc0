/*
 * Renders the body of the notifications sheet inside a column: a fixed title, then one of three
 * states picked in order (a spinner while loading, an empty hint, or a lazy list built by
 * NotifListContent with the click callback), and finally a bottom spacer. Loading is checked
 * first, so a non-empty list stays hidden until loading ends.
 */
package app.moments.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

/** Body of the moment notifications bottom sheet: a spinner while loading, an empty hint, or the list. */
internal class NotifSheetContent(private val notifications: List<Any>, private val loading: Boolean, private val onItemClick: (Any) -> Unit) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Text("互动消息", modifier = Modifier.padding(start = 16.dp, top = 4.dp, bottom = 8.dp),
            style = MaterialTheme.typography.titleMedium)

        if (loading) {
            Box(modifier = Modifier.fillMaxWidth().padding(40.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(modifier = Modifier.size(28.dp))
            }
        } else if (notifications.isEmpty()) {
            Box(modifier = Modifier.fillMaxWidth().padding(40.dp), contentAlignment = Alignment.Center) {
                Text("暂无互动消息", color = AppColors.textSecondary)
            }
        } else {
            // The list is capped at 480dp tall, so a long list scrolls inside the sheet instead of
            // growing it.
            LazyColumn(
                modifier = Modifier.fillMaxWidth().heightIn(max = 480.dp),
                content = NotifListContent(notifications, onItemClick),
            )
        }
        // Runs after all three branches, keeping a 12dp gap below whichever content was shown.
        Spacer(modifier = Modifier.height(12.dp))
    }
}
