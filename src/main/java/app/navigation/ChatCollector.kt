package app.navigation

import com.dorlatra.app.navigation.AppViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the chat repository's messages with a [ChatEventHandler].
 */
class ChatCollector(private val viewModel: AppViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each call builds a fresh ChatEventHandler from the view model and the constant 3.
        viewModel.chatRepository.messages.collect(ChatEventHandler(viewModel, 3))
    }
}
