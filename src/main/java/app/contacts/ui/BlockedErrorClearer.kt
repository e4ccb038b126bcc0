package app.contacts.ui

import com.dorlatra.app.feature.contacts.BlockedViewModel
import kotlinx.coroutines.delay

class BlockedErrorClearer(
    private val viewModel: BlockedViewModel,
) {
    // Shows the error for a while, then clears it.
    suspend fun run() {
        // If the coroutine is cancelled during this delay, consumeError never runs and the error
        // stays set.
        delay(2500L)
        viewModel.consumeError()
    }
}
