/*
 * Builds the row content of a like button from a moment's liked flag.
 */
package app.moments.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.ui.theme.AppColors
import app.ui.theme.TextStyles
import com.dorlatra.app.data.model.Moment

/**
 * Returns a lambda instead of drawing directly; the heart and the label both switch on
 * moment.liked, with a 4 dp gap and the label in the secondary colour.
 */
internal fun LikeButtonContent(moment: Moment): @Composable RowScope.() -> Unit = {
    Text(text = if (moment.liked) "❤️" else "🤍", fontSize = TextStyles.caption)
    Spacer(Modifier.size(4.dp))
    Text(text = if (moment.liked) "已赞" else "赞", color = AppColors.secondary)
}
