/*
 * Suspending task that collects the view model's socket status flow and hands each value to a
 * ConversationListCollector built with kind 4.
 */
package app.chat.ui

import com.dorlatra.app.feature.chat.ConversationListViewModel
import kotlinx.coroutines.CoroutineScope

class SocketStatusCollector(
    val viewModel: ConversationListViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.socketStatus.collect(
            ConversationListCollector(viewModel, 4)
        )
    }
}
