/*
 * Renders the confirm button of a schedule-message dialog as composable content, wiring its click
 * to a ScheduleConfirmClick that gets the confirm callback, the date, time and text states and the
 * date format.
 */
package app.chat.ui

import app.chat.ui.LoweredTextButton
import app.compose.runComposable
import app.chat.ui.ScheduleButtonContent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import java.text.SimpleDateFormat

internal class ScheduleDialogContent(
    private val enabled: Boolean,
    private val onConfirm: Function2<*, *, *>,
    private val dateState: MutableState<*>,
    private val timeState: MutableState<*>,
    private val dateFormat: SimpleDateFormat,
    private val textState: MutableState<*>,
) : (Composer, Int) -> Unit {
    /**
     * Jumps straight to the group end when the change flags and the composer allow skipping, so
     * nothing is recomposed.
     */
    override fun invoke(composer: Composer, changed: Int) = if ((changed and 0xb == 2) && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        // Trace start and end events are emitted only while a trace is in progress, bracketing the
        // button composition.
        if (isTraceInProgress()) traceEventStart(
            -1085090663,
            changed,
            -1,
            "com.dorlatra.app.feature.chat.ScheduleMessageDialog.<anonymous> (ChatScreen.kt:1654)"
        )
        // The button's content is a composable lambda that shows ScheduleButtonContent for the
        // same enabled flag.
        runComposable(composer) { LoweredTextButton(onClick = ScheduleConfirmClick(onConfirm, dateState, timeState, dateFormat, textState, 1), enabled = !enabled, content = composableLambda(composer, -1639904708, true, ScheduleButtonContent(enabled))) }
        if (isTraceInProgress()) traceEventEnd() else Unit
    }
}
