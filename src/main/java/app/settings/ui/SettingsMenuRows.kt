/*
 * Gives the settings home's icon rows and the divider between them as static functions. Each takes
 * the composer and masks directly and draws its content inside runComposable.
 */
package app.settings.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.runComposable
import app.ui.theme.AppColors

/** The settings home's rows as the lowered menu (chat ScreenSlotLambda) calls them: an icon row, and the divider between rows. */
object SettingsMenuRows {
    /** A row: the icon, the title, a value at the end (or the [trailing] piece), tappable. */
    @JvmStatic
    fun settingsItem(
        icon: ImageVector, title: String, value: String?, trailing: (@Composable () -> Unit)?, onClick: () -> Unit,
        composer: Composer, changed: Int, defaults: Int,
    ) = runComposable(composer) {
        // The whole row is the click target; clickable comes before padding, so the touch area
        // includes the 16dp by 15dp padding.
        Row(
            Modifier.fillMaxWidth().background(Color.White).clickable(onClick = onClick).padding(16.dp, 15.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(icon, null, Modifier.size(22.dp))
            Spacer(Modifier.width(16.dp))
            // weight(1f) lets the title fill the free width, which pushes the value and the
            // trailing piece to the end.
            Text(title, Modifier.weight(1f), fontSize = 16.sp)
            // A null value and a null trailing piece leave the row ending at the title; when both
            // are given, both show, value first.
            if (value != null) Text(value, color = AppColors.secondaryText, fontSize = 15.sp)
            trailing?.invoke()
        }
    }

    /**
     * The 54dp start inset equals the row's 16dp padding, plus the 22dp icon, plus the 16dp gap,
     * so the line begins under the titles and not under the icons.
     */
    @JvmStatic
    fun itemDivider(composer: Composer, changed: Int) =
        runComposable(composer) { HorizontalDivider(Modifier.padding(start = 54.dp), thickness = 0.5.dp) }
}
