/*
 * Draws the auto-mirrored back arrow, which flips in right-to-left layouts, with a fixed content
 * description.
 */
package app.contacts.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** Back arrow icon of the add-friend screen. */
object BackArrowIconLambda {
    @Composable
    operator fun invoke() {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回")
    }
}
