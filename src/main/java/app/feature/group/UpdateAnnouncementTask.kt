/*
 * Saves the announcement for the view model's conversation and, on success, mirrors the trimmed
 * text into the cached info; saving is cleared on either outcome.
 */
package app.feature.group

import com.dorlatra.app.data.model.UpdateGroupBody
import com.dorlatra.app.feature.group.GroupInfoViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

import app.util.ErrorMessages

class UpdateAnnouncementTask(
    private val scope: CoroutineScope, // 协程作用域
    private val viewModel: GroupInfoViewModel, // 所属 ViewModel
    private val announcement: String // 群公告
) {

    /** 设置群公告（去除首尾空白），成功后更新当前群信息的公告 */
    suspend fun run() {
        // The text is trimmed both for the request and for the state, so "  hi " is sent and
        // stored as "hi"; only the announcement field of UpdateGroupBody is passed explicitly.
        runCatching { viewModel.groupRepository.updateInfo(viewModel.conversationId, UpdateGroupBody(announcement = announcement.trim())) }
            .onSuccess { viewModel._uiState.update { it.copy(saving = false, info = it.info?.copy(announcement = announcement.trim())) } }
            .onFailure { e -> viewModel._uiState.update { it.copy(saving = false, error = ErrorMessages.format("设置群公告失败", e)) } }
    }
}
