/*
 * Fetches the total number of moments and stores it in the UI state.
 */
package app.moments.ui

import com.dorlatra.app.feature.moments.MomentsViewModel
import kotlinx.coroutines.flow.update

internal suspend fun MomentCountLoader(viewModel: MomentsViewModel) {
    // A failed fetch is ignored, leaving total unchanged.
    runCatching { viewModel.momentRepository.fetchCount() }.onSuccess { count ->
        viewModel._uiState.update { it.copy(total = count) }
    }
}
