/*
 * Clears the app cache while the UI state shows a clearing flag, then measures the cache again and
 * stores the new size.
 */
package app.settings.ui

import com.dorlatra.app.feature.settings.SettingsHomeViewModel
import kotlinx.coroutines.flow.update

suspend fun SettingsHomeViewModel.ClearCacheAction() {
    _uiState.update { it.copy(clearing = true) }
    // runCatching absorbs deletion failures, so the size update and the reset of the clearing flag
    // still run.
    runCatching {
        // walkBottomUp deletes children before their parent directory, because a directory that
        // still has entries is not removed.
        context.cacheDir.listFiles()?.forEach { entry ->
            entry.walkBottomUp().forEach { it.delete() }
        }
        msgCacheStore.clear()
    }
    val newSize = dirSize(context.cacheDir)
    _uiState.update { it.copy(cacheSizeBytes = newSize, clearing = false) }
}
