package app.profile.ui

import androidx.compose.runtime.State

import com.dorlatra.app.feature.profile.ProfileViewModel

import kotlinx.coroutines.delay

// Clears a shown message after a short delay
suspend fun ClearMessageEffect(viewModel: ProfileViewModel, uiState: State<ProfileUiState>) {
    val message = uiState.value.message
    if (message != null) {
        // After 1.8 s, whatever message is current by then is cleared.
        delay(1800L)
        viewModel.clearMessage()
    }
}
