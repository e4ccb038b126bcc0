/*
 * Sends a rename for the view model's conversation and, on success, patches the new name into the
 * cached info instead of reloading; either outcome clears renaming.
 */
package app.feature.group

import com.dorlatra.app.feature.group.GroupInfoViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

import app.util.ErrorMessages

class RenameGroupTask(
    private val scope: CoroutineScope, // 协程作用域
    private val viewModel: GroupInfoViewModel, // 所属 ViewModel
    private val newName: String // 新群名
) {

    /** 保存群名修改，成功后原地更新当前群信息的名称 */
    suspend fun run() {
        // If info is still null when the rename succeeds, the ?. call leaves it null and only
        // renaming changes; on failure the stored name stays as before.
        runCatching { viewModel.groupRepository.rename(viewModel.conversationId, newName) }
            .onSuccess { viewModel._uiState.update { s -> s.copy(renaming = false, info = s.info?.copy(name = newName)) } }
            .onFailure { e -> viewModel._uiState.update { it.copy(renaming = false, error = ErrorMessages.format("改名失败", e)) } }
    }
}
