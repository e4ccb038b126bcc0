/*
 * Suspends while feeding every repository event to a ConversationListCollector built with kind 3.
 */
package app.chat.ui

import com.dorlatra.app.feature.chat.ConversationListViewModel

suspend fun collectConversationList(vm: ConversationListViewModel) {
    vm.chatRepository.events.collect(ConversationListCollector(vm, 3))
}
