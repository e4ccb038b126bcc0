/*
 * Starts a media upload for the current conversation under a new "local-" prefixed random id and
 * passes the content type and reply target along.
 */
package app.chat.ui

import com.dorlatra.app.feature.chat.ChatViewModel
import upload.SendPayload

internal suspend fun SaveConversationMessage(
    viewModel: ChatViewModel,
    contentType: String, content: SendPayload, mediaUrl: String,
    replyToMessageId: String?
) = viewModel.chatRepository.uploadMedia(viewModel.conversationId, content, "local-" + java.util.UUID.randomUUID(), contentType, replyToMessageId)
