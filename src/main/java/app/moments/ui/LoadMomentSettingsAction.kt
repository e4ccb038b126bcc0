/*
 * Loads profile settings in the view model's scope and copies momentsVisibleDays into the UI
 * state's visibleDays; if the call throws, the state is left unchanged.
 */
package app.moments.ui

import androidx.lifecycle.viewModelScope
import com.dorlatra.app.feature.moments.MomentsViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal fun MomentsViewModel.LoadMomentSettingsAction() {
    viewModelScope.launch {
        runCatching { profileRepository.settings() }
            .onSuccess { settings ->
                _uiState.update { it.copy(visibleDays = settings.momentsVisibleDays) }
            }
    }
}
