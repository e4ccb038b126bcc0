package app.chat.ui

import android.net.Uri
import com.dorlatra.app.feature.chat.ChatViewModel
import java.io.File
import java.util.UUID
import upload.SendPayload

/** ScreenshotCollector's reading of a screenshot into its upload (null: unreadable). */
internal class UploadImageCoroutine(private val viewModel: ChatViewModel, private val file: File) {
    fun run(): SendPayload? = viewModel.readUploadPart(Uri.fromFile(file))
}

/** ScreenshotCollector's upload: the screenshot sent to the chat as an image (a reply if one was being written). */
internal class SendPayloadCoroutine(
    private val viewModel: ChatViewModel,
    private val payload: SendPayload,
    private val replyToId: String?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.appendUnique(viewModel.chatRepository.uploadMedia(viewModel.conversationId, payload, "local-" + UUID.randomUUID(), "image", replyToId))
    }
}

/** The name the pending-upload bar shows for a screenshot's upload. */
internal val SendPayload.remoteUrl: String get() = fileName
