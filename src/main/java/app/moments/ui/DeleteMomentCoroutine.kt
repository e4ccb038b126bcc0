/*
 * Deletes a moment through the repository, then drops it from _uiState, or records a formatted
 * error.
 */
package app.moments.ui

import com.dorlatra.app.data.model.Moment
import com.dorlatra.app.feature.moments.MomentsViewModel
import app.util.ErrorMessages
import kotlinx.coroutines.flow.update

/**
 * 删除一条动态：成功后用 `_uiState.update` 把该动态从列表中移除，失败时挂 errorMessage。
 */
suspend fun deleteMoment(model: MomentsViewModel, moment: Moment) {
    val r = runCatching { model.momentRepository.deleteMoment(moment.id) }
    r.onSuccess {
        // Other moments keep their order. If no id matches, the list stays unchanged.
        model._uiState.update { s ->
            s.copy(moments = s.moments.filterNot { it.id == moment.id })
        }
    }
    r.onFailure { t ->
        model._uiState.update { it.copy(error = ErrorMessages.format("删除失败", t)) }
    }
}
