/*
 * Passes every message the repository emits to a ChatFlowCollector, suspending while collection
 * runs.
 */
package app.chat.ui

import com.dorlatra.app.feature.chat.ChatViewModel

suspend fun collectChatMessages(viewModel: ChatViewModel) {
            viewModel.chatRepository.messageFlow.collect(ChatFlowCollector(viewModel, 4))
        }
