/*
 * Renders the notes of an available update as scrollable body text inside a composable lambda. It
 * skips recomposition when the change flags show nothing changed. Otherwise it wraps the output in
 * trace events whenever tracing is on.
 */
package app.update.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.compose.runComposable
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

class UpdateNotesContent(
    private val state: UpdateState,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) = runComposable(composer) {
        if ((i and 0x0000000B) == 0x00000002 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    463826637,
                    i,
                    -1,
                    "com.dorlatra.app.feature.update.UpdateCheckDialog.<anonymous> (UpdateCheckDialog.kt:76)"
                )
            }
            // The column fills the width and scrolls vertically, so long notes stay reachable. The
            // scroll position is remembered across recompositions.
            Column(
                modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())
            ) {
                // The cast requires state to be UpdateAvailable; any other UpdateState throws
                // ClassCastException here. Only build this content for that state.
                Text(
                    text = (state as UpdateAvailable).notes,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
