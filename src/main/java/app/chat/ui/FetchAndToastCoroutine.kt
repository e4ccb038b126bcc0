/*
 * Writes the pending export content on the IO dispatcher to a text file named after the
 * conversation, then clears that content in the view model. When there is no content, it returns
 * without writing or clearing.
 */
package app.chat.ui

import android.content.Context
import androidx.compose.runtime.State
import com.dorlatra.app.feature.chat.ChatViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FetchAndToastCoroutine(
    private val viewModel: ChatViewModel,
    private val exportState: State<ChatUiState>,
    private val context: Context
) {
    suspend fun invokeSuspend(): Unit {
        val content = exportState.value.exportContent ?: return
        val fileName = "chat-${viewModel.conversationId}.txt"
        withContext(Dispatchers.IO) {
            ChatExportWriter(context, fileName, content)(this)
        }
        viewModel.clearExportContent()
    }
}
