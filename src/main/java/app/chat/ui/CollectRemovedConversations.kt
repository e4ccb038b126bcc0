package app.chat.ui

import com.dorlatra.app.feature.chat.ConversationListViewModel

// Collects the repository flow into the view model; the flow never completes.
suspend internal fun collectRemovedConversations(vm: ConversationListViewModel) {
  vm.chatRepository.events.collect(ConversationListCollector(vm, 2))
}
