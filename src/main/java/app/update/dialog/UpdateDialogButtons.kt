/*
 * Builds one of four dialog text buttons as a composable lambda, chosen by kind. Each branch runs
 * the same steps in order: skip if nothing changed, otherwise open a trace section, emit a
 * TextButton whose click goes to DismissAction, then close the trace. The branches differ only in
 * the code passed to DismissAction and in the label. Kind 0, 1 and 2 give codes 1, 3 and 5 with
 * the third, fourth and first labels. Any other kind gives code 7 with the second label. The view
 * model and onDismiss are passed through to DismissAction unchanged.
 */
package app.update.dialog

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import app.compose.runComposable
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.dorlatra.app.feature.update.UpdateViewModel

// ── Dialog text button lambdas ───────────────────────────────────────────────

class UpdateDialogButtons(
    private val viewModel: UpdateViewModel,
    private val onDismiss: () -> Unit,
    private val kind: Int, // selects which of the dialog's buttons is built
) : Function2<Composer, Int, Unit> {
    /**
     * Here i is the changed-flags argument Compose hands to a composable lambda, and the body runs
     * through runComposable with this composer.
     */
    override fun invoke(composer: Composer, i: Int) = runComposable(composer) {
        when (kind) {
            // The mask 0xB keeps the low bits of i. If they equal 2 while the composer is
            // skipping, the group is skipped instead of emitting the button again. For example, i
            // = 2 skips, but i = 3 masks to 3 and recomposes.
            0 ->
                if ((i and 0x0000000B) == 0x00000002 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Trace start and end are each checked separately, so no trace calls are made
                    // when tracing is off.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1535958157,
                            i,
                            -1,
                            "com.dorlatra.app.feature.update.UpdateCheckDialog.<anonymous> (UpdateCheckDialog.kt:145)"
                        )
                    }
                    // This button passes code 1; the other branches differ only in the code and
                    // label they use.
                    TextButton(onClick = DismissAction(viewModel, onDismiss, 1), content = ComposableSingletons.thirdButtonLabel)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            1 ->
                if ((i and 0x0000000B) == 0x00000002 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1899081332,
                            i,
                            -1,
                            "com.dorlatra.app.feature.update.UpdateCheckDialog.<anonymous> (UpdateCheckDialog.kt:156)"
                        )
                    }
                    TextButton(onClick = DismissAction(viewModel, onDismiss, 3), content = ComposableSingletons.fourthButtonLabel)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            2 ->
                if ((i and 0x0000000B) == 0x00000002 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            258441735,
                            i,
                            -1,
                            "com.dorlatra.app.feature.update.UpdateCheckDialog.<anonymous> (UpdateCheckDialog.kt:64)"
                        )
                    }
                    // Kind 2 passes code 5 and shows the first label.
                    TextButton(onClick = DismissAction(viewModel, onDismiss, 5), content = ComposableSingletons.firstButtonLabel)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            else ->
                if ((i and 0x0000000B) == 0x00000002 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1971478538,
                            i,
                            -1,
                            "com.dorlatra.app.feature.update.UpdateCheckDialog.<anonymous> (UpdateCheckDialog.kt:91)"
                        )
                    }
                    // Any kind outside 0 to 2 falls through to here, so an unexpected value still
                    // builds a button with code 7.
                    TextButton(onClick = DismissAction(viewModel, onDismiss, 7), content = ComposableSingletons.secondButtonLabel)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
        }
    }
}
