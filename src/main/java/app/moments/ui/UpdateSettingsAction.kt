package app.moments.ui

import com.dorlatra.app.feature.moments.MomentsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import app.util.ErrorMessages

/** Saves the given setting value; on failure the error message is put into the UI state. */
internal class UpdateSettingsAction(private val viewModel: MomentsViewModel, private val userId: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Success leaves the UI state untouched; only a failure writes an error.
        runCatching {
            // Only the user id is passed here.
            viewModel.profileRepository.updateSettings(userId)
        }.onFailure { e ->
            viewModel._uiState.update { it.copy(error = ErrorMessages.format("设置失败", e)) }
        }
    }
}
