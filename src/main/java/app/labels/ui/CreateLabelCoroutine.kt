/*
 * Creates a label through the view model's repository API and reloads afterwards. Any failure is
 * written to the UI state's error field instead.
 */
package app.labels.ui

import com.dorlatra.app.data.model.FriendLabelBody
import com.dorlatra.app.feature.labels.FriendLabelsViewModel
import kotlinx.coroutines.flow.update
import app.util.ErrorMessages

suspend fun createLabelCoroutine(viewModel: FriendLabelsViewModel, labelName: String) {
    try {
        // The name is trimmed before sending, so "  Work " is created as "Work".
        val label = labelName.trim()
        viewModel.repo.api.create(FriendLabelBody(label, null))
    } catch (e: Throwable) {
        viewModel._uiState.update {
            it.copy(error = ErrorMessages.format("\u521b\u5efa\u5931\u8d25", e))
        }
        // Returning skips the reload, so a failed create leaves the label list as it was.
        return
    }
    viewModel.load()
}
