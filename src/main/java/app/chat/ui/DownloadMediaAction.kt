/*
 * Resolves a message's file_url through the view model, then downloads it on the IO dispatcher.
 */
package app.chat.ui

import android.content.Context
import app.gallery.downloadMedia
import com.dorlatra.app.data.model.Message
import com.dorlatra.app.feature.chat.ChatViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DownloadMediaAction(context: Context, viewModel: ChatViewModel, message: Message) {
        val url = viewModel.resolveMediaUrl(message.file_url)
        // A null, empty or whitespace-only URL ends the call silently.
        if (url.isNullOrBlank()) return
        withContext(Dispatchers.IO) { context.downloadMedia(url) }
    }
