/*
 * Collects the chat repository's updates flow into a ChatEventCollector built with tag 1.
 */
package app.navigation

import com.dorlatra.app.navigation.AppViewModel

private class CollectChatUpdates(private val viewModel: AppViewModel) {
    suspend fun run() {
        viewModel.chatRepository.updates.collect(ChatEventCollector(viewModel, 1))
    }
}
