package app.moments.ui

import com.dorlatra.app.feature.moments.MomentsViewModel
import kotlinx.coroutines.flow.update

// Loads the next timeline page, using the current number of moments as the offset.
internal suspend fun TimelineLoader(viewModel: MomentsViewModel, state: MomentsUiState) {
    // A page shorter than 20 marks the end. loadingMore is cleared after success and failure
    // alike.
    runCatching {
        // The offset is the number of moments in the state passed in, not the latest state.
        viewModel.momentRepository.api.timeline(20, state.moments.size, state.userId)
    }.onSuccess { data ->
        viewModel._uiState.update { old -> old.copy(moments = old.moments + data, loadingMore = false, reachedEnd = data.size < 20) }
    }.onFailure { viewModel._uiState.update { it.copy(loadingMore = false) } }
}
