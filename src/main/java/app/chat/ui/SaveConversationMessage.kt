package app.chat.ui

import com.dorlatra.app.feature.chat.ChatViewModel

private suspend fun SaveConversationMessage(
    viewModel: ChatViewModel,
    payload: SendPayload,
    sessionId: String
) = viewModel.chatRepository.saveMessage(viewModel.conversationId, payload, sessionId)
