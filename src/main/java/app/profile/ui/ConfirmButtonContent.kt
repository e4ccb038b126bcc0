/*
 * Supplies the row content for the phone-change confirm button: a small spinner while loading,
 * otherwise the confirm text in the profile accent colour.
 */
package app.profile.ui

import app.ui.theme.ProfileAccent
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal fun ConfirmButtonContent(
    loading: Boolean,
): @Composable RowScope.() -> Unit = {
    if (loading) {
        // The spinner is 18dp with a 2dp stroke, so it can sit in the button row where the text
        // would be.
        CircularProgressIndicator(
            modifier = Modifier.size(18.dp),
            strokeWidth = 2.dp,
        )
    } else {
        Text(
            text = "确认换绑",
            color = ProfileAccent,
        )
    }
}
