/*
 * Supplies the content of a save button row: an 18 dp spinner with a 2 dp stroke while saving,
 * otherwise a text label in the app's primary colour. Only the saving flag fixed at construction
 * decides which one appears, so switching between them takes a new instance.
 */
package app.profile.ui

import app.compose.runComposable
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

class SaveButtonContent(val isSaving: Boolean) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int
    ) = runComposable(composer) {
        // The mask here is 0x51 and the expected value 0x10: changed = 0x12 gives 0x10 and may
        // skip when the composer is skipping, while changed = 0x11 gives 0x11 xor 0x10 = 1 and
        // always redraws.
        if ((changed and 0x51).xor(0x10) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1420127346, changed, -1, "com.dorlatra.app.feature.profile.EditTextDialog.<anonymous>.<anonymous> (ProfileEditScreen.kt:257)")
            }
            // While saving, the button shows a spinner instead of its label
            if (isSaving) {
                composer.startReplaceableGroup(1746574436)
                CircularProgressIndicator(
                    modifier = Modifier.size(18.dp),
                    strokeWidth = 2.dp
                )
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(1746574509)
                Text("保存", color = AppColors.primary)
                composer.endReplaceableGroup()
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
