package app.update.dialog

import update.UpToDateResult
import update.UpdateAvailableInfo
import update.UpdateCheckError
import com.dorlatra.app.feature.update.UpdateViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun runUpdateCheck(viewModel: UpdateViewModel) {
    val result =
        withContext(Dispatchers.IO) { viewModel.updateChecker.checkUpdateSuspend() }

    when (result) {
        is UpdateAvailableInfo -> {
            viewModel.availableVersion = result
            viewModel._silentResult.value = HasUpdate(versionName = result.versionName, notes = result.notes)
        }
        is UpToDateResult -> {
            viewModel._silentResult.value = UpToDate
        }
        is UpdateCheckError -> {
            viewModel._silentResult.value = CheckFailed
        }
    }
}
