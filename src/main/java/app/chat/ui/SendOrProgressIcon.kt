/*
 * Draws the content of the send control. While loading is true it shows a 20 dp spinner with a 2
 * dp stroke, and otherwise it shows the send icon with an accessibility description and the theme
 * tint. loading is fixed when the object is built, so a changed value needs a new instance.
 */
package app.chat.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.compose.runComposable

internal class SendOrProgressIcon(
    private val loading: Boolean
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips when the masked flags equal 2 and the composer is skipping, which keeps the
        // earlier content.
        if ((changed and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (androidx.compose.runtime.isTraceInProgress()) {
            androidx.compose.runtime.traceEventStart(
                227283552,
                changed,
                -1,
                "com.dorlatra.app.feature.chat.MessageInputBar.<anonymous>.<anonymous>.<anonymous> (ChatScreen.kt:1530)"
            )
        }
        if (loading) {
            // Each branch uses its own group key, so flipping loading replaces one child with the
            // other instead of reusing its slots.
            composer.startReplaceableGroup(-1876156399)
            runComposable(composer) { CircularProgressIndicator(
                Modifier.size(20.dp),
                strokeWidth = 2.dp
            ) }
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(-1876156278)
            runComposable(composer) { androidx.compose.material3.Icon(
                imageVector = Icons.AutoMirrored.Filled.Send,
                contentDescription = "发送",
                tint = AppColors.iconTint
            ) }
            composer.endReplaceableGroup()
        }
        if (androidx.compose.runtime.isTraceInProgress()) {
            androidx.compose.runtime.traceEventEnd()
        }
    }
}
