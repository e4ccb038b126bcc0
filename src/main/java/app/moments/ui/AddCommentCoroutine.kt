/*
 * Sends a comment through the repository. On success, it appends the returned comment to the
 * matching moment in _uiState. On failure, it stores a formatted error instead.
 */
package app.moments.ui

import com.dorlatra.app.data.model.Moment
import com.dorlatra.app.feature.moments.MomentsViewModel
import app.util.ErrorMessages
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

/**
 * 发表评论：成功后把新评论追加到对应动态并把评论数加一，失败时挂 errorMessage。
 */
suspend fun addComment(
    model: MomentsViewModel,
    moment: Moment,
    text: String,
    previewUrl: String?,
) {
    val r = runCatching {
        model.momentRepository.comment(moment.id, text, previewUrl)
    }
    r.onSuccess { newComment ->
        model._uiState.update { s ->
            val updated = s.moments.map { m ->
                if (m.id == moment.id) {
                    // Only the matching moment is copied. For example, commentCount 3 becomes 4,
                    // and the new comment goes last.
                    m.copy(comments = m.comments + newComment, commentCount = m.commentCount + 1)
                } else {
                    m
                }
            }
            s.copy(moments = updated)
        }
    }
    // Cancellation is rethrown, so the coroutine still stops instead of showing an error.
    r.onFailure { t ->
        if (t is CancellationException) throw t
        model._uiState.update { it.copy(error = ErrorMessages.format("评论失败", t)) }
    }
}
