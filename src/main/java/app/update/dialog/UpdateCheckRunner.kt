package app.update.dialog

import c3.CheckUpdateSuspend
import c3.UpdateAvailableInfo
import c3.UpdateCheckError
import c3.UpToDateResult
import com.dorlatra.app.feature.update.UpdateViewModel
import kotlinx.coroutines.withContext
import s4.Dispatchers

// ── Update availability check ────────────────────────────────────────────────

suspend fun UpdateCheckRunner(viewModel: UpdateViewModel) {
    val result = withContext(Dispatchers.b, CheckUpdateSuspend(viewModel.updateChecker, null))
    if (result is UpdateAvailableInfo) {
        viewModel.availableVersion = result
        viewModel._uiState.value =
            UpdateAvailable2(
                versionName = result.versionName,
                notes = result.notes,
            )
    } else if (result is UpToDateResult) {
        viewModel._uiState.value = UpToDate2
    } else if (result is UpdateCheckError) {
        viewModel._uiState.value = UpdateError(message = result.message)
    }
}
