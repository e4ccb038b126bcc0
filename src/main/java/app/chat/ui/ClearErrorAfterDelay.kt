package app.chat.ui

import com.dorlatra.app.feature.chat.ChatViewModel

import kotlinx.coroutines.delay

/**
 * Waits 2.5 seconds, then has the view model consume its error.
 */
suspend fun ClearErrorAfterDelay(viewModel: ChatViewModel) {
    delay(2500L)
    viewModel.consumeError()
}
