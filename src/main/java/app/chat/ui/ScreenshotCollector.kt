/*
 * Uploads each screenshot file the flow emits as a chat image, but only while the chat view model
 * is awaiting a screenshot.
 */
package app.chat.ui

import android.net.Uri
import app.capture.ScreenCaptureEvents
import com.dorlatra.app.feature.chat.ChatViewModel
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class ScreenshotCollector(private val viewModel: ChatViewModel) : FlowCollector<File> {
    override suspend fun emit(value: File) = uploadScreenshot(value)

    suspend fun uploadScreenshot(file: File) {
        if (!viewModel.awaitingScreenshot) return
        // Clearing the flag and the replay cache before any suspending work stops a replayed or
        // repeated file from being uploaded twice.
        viewModel.awaitingScreenshot = false
        ScreenCaptureEvents.screenshots.resetReplayCache()
        val payload = withContext(Dispatchers.IO) { UploadImageCoroutine(viewModel, file).run() }
        // A null payload means the file could not be read, so only an error is set.
        if (payload == null) {
            viewModel._uiState.update { it.copy(error = "截图读取失败") }
            return
        }
        val tempId = UUID.randomUUID().toString()
        // The pending entry gets a random temp id and the local file URI, and the send replies to
        // the current reply target, if any.
        viewModel.runUpload(
            PendingUpload(tempId, "image", payload.remoteUrl, Uri.fromFile(file).toString()),
            SendPayloadCoroutine(viewModel, payload, viewModel._uiState.value.replyingTo?.id),
        )
    }
}
