/*
 * Draws a square, rounded tile with a plus sign whose click handler is an ImagePickerLauncher
 * wrapping the stored launcher. The file-wide unchecked-cast suppression covers the cast of the
 * wildcard launcher to one that takes a String input.
 */
@file:Suppress("UNCHECKED_CAST")

package app.moments.ui

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.chat.ui.ImagePickerLauncher
import app.ui.theme.AppColors
import app.ui.theme.ChatShapes

class AddMomentItem(
    private val launcher: ManagedActivityResultLauncher<*, *>
) {

    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
            // Modifier order matters: padding comes first, so the 2.dp gap stays outside the
            // rounded clip. Clip comes before clickable, so the tap area and its ripple follow the
            // rounded shape and leave out the gap.
            Box(modifier = Modifier.padding(2.dp).aspectRatio(1f).clip(RoundedCornerShape(ChatShapes.cornerRadius)).clickable(onClick = ImagePickerLauncher(launcher as ManagedActivityResultLauncher<String, *>, 2)), contentAlignment = Alignment.Center) {
                Text("＋", color = AppColors.secondaryText)
            }
    }
}
