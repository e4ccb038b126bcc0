/*
 * Suspends while passing each conversations emission to a ConversationListCollector built for the
 * view model.
 */
package app.chat.ui

import com.dorlatra.app.feature.chat.ConversationListViewModel

suspend fun collectConversations(v: ConversationListViewModel) {
    v.chatRepository.conversations.collect(ConversationListCollector(v, 1))
}
