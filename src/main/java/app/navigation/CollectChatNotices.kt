/*
 * Collects the chat repository's notices flow into a ChatEventCollector built with tag 2.
 */
package app.navigation

import com.dorlatra.app.navigation.AppViewModel

private class CollectChatNotices(private val viewModel: AppViewModel) {
    suspend fun run() {
        viewModel.chatRepository.notices.collect(ChatEventCollector(viewModel, 2))
    }
}
