/*
 * Fills a lazy grid with one clickable cell per triple. Each cell shows an icon above a small
 * label and runs the triple's action on tap. The triple's third value is both the icon's content
 * description and the visible text.
 */
package app.chat.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

internal class FunctionGridContent(
    private val items: List<Triple<ImageVector, () -> Unit, String>>,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // Count-based overload: cells are addressed by index into items, so the grid has exactly
        // items.size cells.
        scope.items(items.size) { i ->
            Column(
                modifier = Modifier
                    .padding(6.dp)
                    .clickable { items[i].second() }
                    .padding(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(items[i].first, items[i].third, modifier = Modifier.size(24.dp), tint = MaterialTheme.colorScheme.onSurface)
                Text(items[i].third, style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}
