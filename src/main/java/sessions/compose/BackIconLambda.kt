/*
 * Draws the auto-mirrored back arrow icon with a fixed content description string, as a callable
 * composable object.
 */
package sessions.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object BackIconLambda {
    @Composable
    operator fun invoke() {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            "返回",
        )
    }
}
