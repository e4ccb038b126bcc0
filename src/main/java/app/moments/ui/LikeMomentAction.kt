/*
 * Toggles a like through the repository; success writes the returned count and liked flag into
 * that moment in the UI state, then calls refreshOne, while any thrown failure is stored as a
 * formatted error.
 */
package app.moments.ui

import com.dorlatra.app.data.model.Moment
import com.dorlatra.app.feature.moments.MomentsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import app.util.ErrorMessages

/** Toggles the like on a moment and applies the returned like state to the list. */
internal class LikeMomentAction(private val viewModel: MomentsViewModel, private val moment: Moment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { viewModel.momentRepository.like(moment.id) }
        .onSuccess { result ->
            viewModel._uiState.update { state ->
                state.copy(moments = state.moments.map {
                    // Only the entry with the matching id is copied; all others pass through
                    // unchanged.
                    if (it.id == moment.id) it.copy(likeCount = result.likeCount, liked = result.liked) else it
                })
            }
            viewModel.refreshOne(moment.id)
        }
        .onFailure { viewModel._uiState.update { s -> s.copy(error = ErrorMessages.format("操作失败", it)) } }
    }
}
