/*
 * Collects the chat repository's events flow into a ChatEventCollector built with tag 0.
 */
package app.navigation

import com.dorlatra.app.navigation.AppViewModel

private class CollectChatEvents(private val viewModel: AppViewModel) {
    suspend fun run() {
        viewModel.chatRepository.events.collect(ChatEventCollector(viewModel, 0))
    }
}
