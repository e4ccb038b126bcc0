/*
 * Suspend callback that, when invoked with a scope, waits through CoroutineDelays and then asks
 * the call-history ViewModel to consume its error.
 */
package app.compose.screens

import app.util.CoroutineDelays
import com.dorlatra.app.feature.callhistory.CallHistoryViewModel
import kotlinx.coroutines.CoroutineScope

/** Clears the shown error after 2.5 seconds. */
internal class ConsumeErrorCoroutine(
    private val viewModel: CallHistoryViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CoroutineDelays.delay(2500L)
        viewModel.consumeError()
    }
}
