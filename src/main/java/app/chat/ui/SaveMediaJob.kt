/*
 * Resolves the message's file URL through the view model. It then passes that URL, the message
 * content and a MIME hint to CoroutineDelays.saveMedia.
 */
package app.chat.ui

import android.content.Context
import app.util.CoroutineDelays
import com.dorlatra.app.data.model.Message
import com.dorlatra.app.feature.chat.ChatViewModel
import kotlinx.coroutines.CoroutineScope

internal class SaveMediaJob(
    private val context: Context,
    private val viewModel: ChatViewModel,
    private val message: Message,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val url = viewModel.resolveMediaUrl(message.file_url)
        CoroutineDelays.saveMedia(context, url, message.content, if (message.type == "video") "video/*" else null)
    }
}
