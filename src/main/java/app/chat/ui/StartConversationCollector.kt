/*
 * Collects the repository's messageFlow into a ConversationListCollector, suspending while
 * collection lasts.
 */
package app.chat.ui

import com.dorlatra.app.feature.chat.ConversationListViewModel

private suspend fun ConversationListViewModel.startConversationCollector() {
    chatRepository.messageFlow.collect(ConversationListCollector(this))
}
