/*
 * Deletes a comment through the repository, then removes it from its moment in _uiState, or
 * records a formatted error.
 */
package app.moments.ui

import com.dorlatra.app.data.model.Moment
import com.dorlatra.app.data.model.MomentComment
import com.dorlatra.app.feature.moments.MomentsViewModel
import app.util.ErrorMessages
import kotlinx.coroutines.flow.update

/**
 * 删除一条评论：成功后从所属动态中移除该评论，评论数减一且不低于 0；失败时挂 errorMessage。
 */
suspend fun deleteComment(model: MomentsViewModel, comment: MomentComment, moment: Moment) {
    val r = runCatching { model.momentRepository.deleteComment(comment.id) }
    // coerceAtLeast keeps the count from going negative: a count of 0 stays 0, while 5 becomes 4.
    // Other moments are kept as they are.
    r.onSuccess { model._uiState.update { s -> s.copy(moments = s.moments.map { m -> if (m.id == moment.id) m.copy(comments = m.comments.filterNot { c -> c.id == comment.id }, commentCount = (m.commentCount - 1).coerceAtLeast(0)) else m }) } }
    r.onFailure { t -> model._uiState.update { it.copy(error = ErrorMessages.format("删除失败", t)) } }
}
