/*
 * Measures the cache directory with dirSize and stores the byte count in the view model's UI
 * state.
 */
package app.settings.ui

import com.dorlatra.app.feature.settings.SettingsHomeViewModel
import kotlinx.coroutines.flow.update

suspend fun SettingsHomeViewModel.CacheSizeAction() {
    val size = dirSize(context.cacheDir)
    _uiState.update { it.copy(cacheSizeBytes = size) }
}
