/*
 * Defines a lazy-grid item that shows a small spinner centered across the full row width.
 */
package app.chat.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val LoadingItemContent: @Composable LazyGridItemScope.() -> Unit = {
    Box(
        Modifier.fillMaxWidth().padding(12.dp),
        contentAlignment = Alignment.Center
    ) {
        // The 20 dp indicator plus 12 dp padding on each side gives the item a height of 44 dp,
        // and the 2 dp stroke keeps the ring thin.
        CircularProgressIndicator(
            Modifier.size(20.dp),
            strokeWidth = 2.dp
        )
    }
}
