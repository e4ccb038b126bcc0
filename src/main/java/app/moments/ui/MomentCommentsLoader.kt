package app.moments.ui

import app.util.ErrorMessages
import com.dorlatra.app.data.model.Moment
import com.dorlatra.app.data.model.MomentComment
import com.dorlatra.app.feature.moments.MomentsViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

// Pages through all comments of the moment, then stores them on the matching moment in the UI state; a page that
// fails leaves the moment as shown and sets the error.
internal suspend fun MomentCommentsLoader(viewModel: MomentsViewModel, moment: Moment) {
    val pageSize = 50
    val comments = mutableListOf<MomentComment>()
    var offset = 0
    while (true) {
        val page = runCatching { viewModel.momentRepository.api.comments(moment.id, pageSize, offset) }.getOrElse { e ->
            if (e is CancellationException) throw e
            viewModel._uiState.update { it.copy(error = ErrorMessages.format("加载评论失败", e)) }
            return
        }
        comments += page.items
        // An empty page also ends the loop, so a server that keeps reporting hasMore cannot loop
        // forever.
        if (!page.hasMore || page.items.isEmpty()) break
        // Offsets go 0, 50, 100… whatever the page size returned.
        offset += pageSize
    }
    // Matched by id against the current state, so other moments stay as they are. commentCount
    // becomes the loaded size.
    viewModel._uiState.update { state ->
        state.copy(moments = state.moments.map { if (it.id == moment.id) it.copy(comments = comments, commentCount = comments.size) else it })
    }
}
