/*
 * Loads the first timeline page of 20 moments at offset 0 for the state's userId. The page
 * replaces the whole moments list, and loading is cleared on both success and failure.
 */
package app.moments.ui

import androidx.lifecycle.viewModelScope
import com.dorlatra.app.feature.moments.MomentsViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.util.ErrorMessages

internal fun MomentsViewModel.LoadTimelineAction() {
    viewModelScope.launch {
        runCatching { momentRepository.timeline(20, 0, _uiState.value.userId) }
            .onSuccess { page ->
                // A page shorter than 20 means there is nothing more to load
                _uiState.update {
                    // Example: 20 returned gives reachedEnd false, while 7 returned gives true.
                    it.copy(loading = false, moments = page, reachedEnd = page.size < 20)
                }
            }
            .onFailure { e ->
                _uiState.update { it.copy(loading = false, error = ErrorMessages.format("加载失败", e)) }
            }
    }
}
