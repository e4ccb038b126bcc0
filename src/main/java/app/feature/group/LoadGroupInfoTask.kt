/*
 * Fetches group info for the view model's conversation and writes the outcome into its UI state,
 * clearing loading on both success and failure.
 */
package app.feature.group

import com.dorlatra.app.feature.group.GroupInfoViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

import app.util.ErrorMessages

class LoadGroupInfoTask(
    private val scope: CoroutineScope, // 协程作用域
    private val viewModel: GroupInfoViewModel // 所属 ViewModel
) {

    /** 加载群信息：成功写入 info，失败写入 error */
    suspend fun run() {
        // Any throwable from info is caught here; on failure the previous info is left as it was
        // and only error is set.
        runCatching { viewModel.groupRepository.info(viewModel.conversationId) }
            .onSuccess { d -> viewModel._uiState.update { it.copy(loading = false, info = d) } }
            .onFailure { e -> viewModel._uiState.update { it.copy(loading = false, error = ErrorMessages.format("加载群信息失败", e)) } }
    }
}
