/*
 * Deletes a label remotely and, on success, removes it from the local UI state without reloading.
 * A failure only records an error.
 */
package app.labels.ui

import com.dorlatra.app.feature.labels.FriendLabelsViewModel
import kotlinx.coroutines.flow.update
import app.util.ErrorMessages

suspend fun deleteLabelCoroutine(viewModel: FriendLabelsViewModel, labelId: String) {
    try {
        viewModel.repo.api.delete(labelId)
    } catch (e: Throwable) {
        viewModel._uiState.update {
            it.copy(error = ErrorMessages.format("\u5220\u9664\u5931\u8d25", e))
        }
        return
    }
    // This filter drops every label whose id matches; if none matches, the list stays the same.
    viewModel._uiState.update {
        it.copy(labels = it.labels.filter { label -> label.id != labelId })
    }
}
