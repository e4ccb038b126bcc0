/*
 * Waits 2.5 seconds, then tells the moments view model to drop its error.
 */
package app.moments.ui

import com.dorlatra.app.feature.moments.MomentsViewModel
import kotlinx.coroutines.delay

class ClearErrorAfterDelay(
    private val viewModel: MomentsViewModel,
) {
    suspend fun run() {
        delay(2500)
        viewModel.consumeError()
    }
}
