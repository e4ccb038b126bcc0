/*
 * Draws one search result as a full-width clickable row: an avatar built from the title, then the
 * title above a hint-coloured subtitle. The caller supplies both texts.
 */
package search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.components.InitialAvatar
import app.ui.theme.AppColors
import app.ui.theme.TextStyles
import com.dorlatra.app.data.model.SearchResult

/** One search result: the conversation's avatar and [title], with [subtitle] saying what matched. */
@Composable
fun SearchResultItem(result: SearchResult, title: String, subtitle: String, onClick: () -> Unit) {
    // clickable comes before padding, so the whole row, its padded edges included, reacts to taps.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        InitialAvatar(title, 40.dp)
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the texts the width left after the 40dp avatar and the 12dp gap, so a
        // long title ends in an ellipsis instead of pushing the row wider.
        Column(Modifier.weight(1f)) {
            Text(title, fontSize = TextStyles.bodySize, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // The subtitle keeps to one line and is clipped, since no overflow is set.
            Text(subtitle, color = AppColors.TextHint, fontSize = TextStyles.captionSize, maxLines = 1)
        }
    }
}
