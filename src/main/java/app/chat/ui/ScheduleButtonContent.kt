/*
 * Draws row content that shows a 14 dp spinner while loading and a fixed accent-coloured label
 * otherwise. It implements the composable function shape by hand, taking the row scope, the
 * Composer and the change flags, so each branch opens and closes its own group on the composer.
 */
package app.chat.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.compose.runComposable

class ScheduleButtonContent(
    private val loading: Boolean,
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int,
    ) {
        // This is the usual Compose skip check: when the change flags report nothing relevant and
        // the composer may skip, the body is skipped to the group's end.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) traceEventStart(
                -1639904708,
                changed,
                -1,
                "com.dorlatra.app.feature.chat.ScheduleMessageDialog.<anonymous>.<anonymous> (ChatScreen.kt:1666)",
            )
        // The two branches use different group keys, so the composer never matches one branch's
        // slots against the other's when loading flips.
        if (loading) {
            composer.startReplaceableGroup(-453996570)
            runComposable(composer) { CircularProgressIndicator(
                modifier = Modifier.size(14.dp),
                strokeWidth = 1.5.dp,
            ) }
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(-453996479)
            val value = AppColors.accent
            runComposable(composer) { Text(
                text = "\u786e\u8ba4\u5b9a\u65f6",
                color = value,
            ) }
            composer.endReplaceableGroup()
        }
        if (isTraceInProgress()) traceEventEnd()
    }
}
