/*
 * Fills a lazy list with one entry per moment from the current UI state and hands each entry the
 * shared screen states. Each of those states holds one value, so only one moment's comment input,
 * menu or delete prompt is tracked at a time. A trailing item is added while more moments are
 * loading.
 */
package app.moments.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.dorlatra.app.data.model.MomentComment
import com.dorlatra.app.feature.moments.MomentsViewModel

class MomentListBuilder(
    private val uiState: State<MomentsUiState>,
    private val viewModel: MomentsViewModel,
    private val activeMomentState: MutableState<String?>,
    private val commentText: MutableState<String>,
    private val selectedComment: MutableState<MomentComment?>,
    private val replyTarget: MutableState<String?>,
    private val showMoreState: MutableState<String?>,
    private val pendingDelete: MutableState<String?>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Read once per invoke, so the key lambda and the item content index the same list.
        val moments = uiState.value.moments
        scope.items(
            count = moments.size,
            key = { index -> moments[index].id },
        ) { index ->
            momentListItemContent(
                moments = moments,
                index = index,
                viewModel = viewModel,
                activeMomentId = activeMomentState,
                commentText = commentText,
                selectedComment = selectedComment,
                replyTarget = replyTarget,
                showMoreState = showMoreState,
                pendingDelete = pendingDelete,
            )
        }

        // Appended after all moments, so it sits at the end while loadingMore is true.
        if (uiState.value.loadingMore) {
            scope.item { DismissAction() }
        }
    }
}
