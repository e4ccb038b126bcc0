package app.chat.ui

import android.net.Uri
import com.dorlatra.app.feature.chat.ChatViewModel

/**
 * Callbacks bound to a [ChatViewModel], selected by [kind].
 * kind 0 → (String) -> Unit  : cancelScheduledMessage
 * kind 1 → DisposableEffect body : returns a StopTypingOnDispose for the view model
 * kind 2 → (Uri?) -> Unit   : setBackground
 * kind 3 → (Uri?) -> Unit   : uploadFromUri(uri, false)
 * kind 4 → (Uri?) -> Unit   : uploadFromUri(uri, true)
 * kind 5 → (Boolean) -> Unit : startRecording when true
 * other → (Uri?) -> Unit    : uploadSticker
 */
internal class ChatUriCallback(
    private val viewModel: ChatViewModel,
    private val kind: Int
) : kotlin.Function1<Any?, Any> {
    /**
     * Kinds 2, 3, 4 and every unlisted value fall through to handleUri, so p must be a Uri or null
     * for them, or the cast throws ClassCastException.
     */
    override fun invoke(p: Any?): Any {
        return when (kind) {
            0 -> { viewModel.cancelScheduledMessage(p as String); Unit }
            1 -> { StopTypingOnDispose(viewModel) }
            // Only true starts recording; false is ignored.
            5 -> { if (p as Boolean) viewModel.startRecording(); Unit }
            else -> handleUri(p as Uri?)
        }
    }
    /**
     * A null uri does nothing for every kind.
     */
    private fun handleUri(uri: Uri?) {
        when (kind) {
            2 -> uri?.let { viewModel.setBackground(it) }
            3 -> uri?.let { viewModel.uploadFromUri(it, false) }
            4 -> uri?.let { viewModel.uploadFromUri(it, true) }
            else -> uri?.let { viewModel.uploadSticker(it) }
        }
    }
}
