/*
 * Adds or removes one member of a label depending on the add flag, then reloads. Errors other than
 * cancellation are stored in the UI state.
 */
package app.labels.ui

import com.dorlatra.app.data.model.FriendLabelMemberBody
import com.dorlatra.app.feature.labels.FriendLabelsViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import app.util.ErrorMessages

suspend fun updateMemberCoroutine(
    add: Boolean,
    viewModel: FriendLabelsViewModel,
    labelId: String,
    memberId: String,
) {
    try {
        if (add) {
            viewModel.repo.api.addMember(labelId, FriendLabelMemberBody(memberId))
        } else {
            viewModel.repo.api.removeMember(labelId, memberId)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        viewModel._uiState.update {
            it.copy(error = ErrorMessages.format("\u64cd\u4f5c\u5931\u8d25", e))
        }
        // Returning here skips the reload, so the state keeps the old membership after a failure.
        return
    }
    viewModel.load()
}
