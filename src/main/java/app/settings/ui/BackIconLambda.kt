/*
 * Draws the auto-mirrored back arrow icon with a fixed content description. It is a stateless
 * singleton composable lambda that skips work when its inputs allow and wraps the draw in optional
 * trace events.
 */
package app.settings.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import app.compose.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

object BackIconLambda : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip only when nothing changed and the composer allows skipping
        if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(603574569, changed, -1, "com.dorlatra.app.feature.settings.ComposableSingletons\$SettingsScreensKt.lambda-1.<anonymous> (SettingsScreens.kt:72)")
            }
            Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回", null, 0L, composer, 48, 12)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
