/*
 * Fetches an exported chat file through CoroutineDelays.fetch, using the cache key and directory,
 * then shows a success or failure toast on the main dispatcher.
 */
package app.chat.ui

import android.content.Context
import app.util.CoroutineDelays
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChatExportWriter(
    private val context: Context,
    private val cacheKey: String,
    private val cacheDir: String,
) : suspend (CoroutineScope) -> Result<String> {
    override suspend fun invoke(scope: CoroutineScope): Result<String> {
        // onSuccess and onFailure return the same Result, so the caller receives the path or the
        // caught exception after the toast has been shown.
        return runCatching { CoroutineDelays.fetch(context, cacheKey, cacheDir) }
            .onSuccess { path ->
                withContext(Dispatchers.Main, ExportSuccessToast(context, path, null) as suspend CoroutineScope.() -> Unit)
            }
            .onFailure { e ->
                withContext(Dispatchers.Main, ExportFailureToast(context, e, null) as suspend CoroutineScope.() -> Unit)
            }
    }
}
