/*
 * Copies each list from the repository's moments flow into _uiState for as long as the flow emits.
 */
package app.moments.ui

import com.dorlatra.app.feature.moments.MomentsViewModel

/**
 * 持续收集仓库的动态流，把收到的列表写入 _uiState。
 */
class ObserveMomentsCoroutine(
    val model: MomentsViewModel,
) : suspend () -> Unit {
    override suspend fun invoke() {
        model.momentRepository.momentsFlow.collect { list ->
            val s = model._uiState.value
            // Each emission replaces the whole list and clears loading. Other state fields are
            // kept.
            model._uiState.value = s.copy(moments = list, loading = false)
        }
    }
}
