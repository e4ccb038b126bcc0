/*
 * Prepares a voice file's payload on the IO dispatcher, then queues an upload with a pending
 * "voice" placeholder whose action saves the message and appends it to the conversation.
 */
package app.chat.ui

import com.dorlatra.app.feature.chat.ChatViewModel
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UploadVoiceJob(
    private val viewModel: ChatViewModel,
    private val file: File,
) {
    suspend fun run() {
        // Preparation finishes before runUpload is called, so no placeholder exists while it
        // works, and if it throws, nothing is queued.
        val prep = withContext(Dispatchers.IO) { prepareVoicePayload(viewModel, file) }
        // The reply target is taken when the upload is queued, not when it runs.
        val replyToId = viewModel._uiState.value.replyingTo?.id
        // Each call gets a fresh random UUID as the tempId, which retry and dismiss use to find
        // this pending entry.
        viewModel.runUpload(
            pending = PendingUpload(UUID.randomUUID().toString(), "voice", "语音"),
            upload = {
                viewModel.appendUnique(
                    SaveConversationMessage(
                        viewModel = viewModel,
                        contentType = "voice",
                        content = prep,
                        mediaUrl = "voice",
                        replyToMessageId = replyToId,
                    )
                )
                Unit
            },
        )
    }
}
