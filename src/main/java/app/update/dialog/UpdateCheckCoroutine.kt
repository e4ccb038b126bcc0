/*
 * Runs the update check on the IO dispatcher and maps its result onto the view model's silent
 * result. An available update becomes HasUpdate, up-to-date becomes UpToDate, and an error becomes
 * CheckFailed.
 */
package app.update.dialog

import app.update.UpToDateResult
import app.update.UpdateAvailableInfo
import app.update.UpdateCheckError
import app.update.checkUpdateSuspend
import com.dorlatra.app.feature.update.UpdateViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun runUpdateCheck(viewModel: UpdateViewModel) {
    val result =
        withContext(Dispatchers.IO) { checkUpdateSuspend(this, viewModel.updateChecker) }

    when (result) {
        is UpdateAvailableInfo -> {
            // The whole result is kept in the view model, while the silent result carries only the
            // version name and notes.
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
