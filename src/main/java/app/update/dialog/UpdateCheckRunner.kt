/*
 * Runs the update check on the IO dispatcher and turns its result into the view model's UI state.
 * For an available update, the result is stored in availableVersion before the state switches.
 */
package app.update.dialog

import app.update.checkUpdateSuspend
import app.update.UpdateAvailableInfo
import app.update.UpdateCheckError
import app.update.UpToDateResult
import com.dorlatra.app.feature.update.UpdateViewModel
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

// ── Update availability check ────────────────────────────────────────────────

suspend fun UpdateCheckRunner(viewModel: UpdateViewModel) {
    // The caller suspends until the check returns, and the coroutine scope is passed in as this.
    val result = withContext(Dispatchers.IO) { checkUpdateSuspend(this, viewModel.updateChecker) }
    // Any result type other than these three leaves the UI state unchanged.
    if (result is UpdateAvailableInfo) {
        viewModel.availableVersion = result
        viewModel._uiState.value =
            UpdateAvailable(
                versionName = result.versionName,
                notes = result.notes,
            )
    } else if (result is UpToDateResult) {
        viewModel._uiState.value = UpToDateState
    } else if (result is UpdateCheckError) {
        viewModel._uiState.value = UpdateError(message = result.message)
    }
}
