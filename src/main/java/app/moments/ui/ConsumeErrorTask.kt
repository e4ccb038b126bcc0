package app.moments.ui

import app.util.CoroutineDelays
import com.dorlatra.app.feature.moments.MomentComposeViewModel
import kotlinx.coroutines.CoroutineScope

class ConsumeErrorTask(
    private val viewModel: MomentComposeViewModel
) {

    // Clears the error after it has been shown for a while
    operator suspend fun invoke(scope: CoroutineScope) {
        // The error stays on screen for 2500 ms before consumeError clears it.
        CoroutineDelays.delay(2500L)
        viewModel.consumeError()
    }
}
