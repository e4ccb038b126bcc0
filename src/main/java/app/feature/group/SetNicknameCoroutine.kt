/*
 * Saves the current user's group nickname through the API and updates the matching member in the
 * UI state. The nickname is trimmed once, and the same trimmed value is both sent and stored.
 */
package app.feature.group

import com.dorlatra.app.data.model.NicknameBody
import com.dorlatra.app.feature.group.GroupInfoViewModel
import kotlinx.coroutines.flow.update
import app.util.ErrorMessages

internal class SetNicknameCoroutine(
    private val viewModel: GroupInfoViewModel,
    private val nickname: String,
) {
    suspend fun invoke() {
        val trimmed = nickname.trim()
        runCatching { viewModel.groupRepository.api.setNickname(viewModel.conversationId, NicknameBody(trimmed)) }
            .onSuccess {
                viewModel._uiState.update { s ->
                    s.copy(
                        info = s.info?.copy(
                            members = s.info.members?.map { m ->
                                if (m.id == viewModel.myId) m.copy(groupNickname = trimmed.takeIf { !it.isBlank() }) else m
                            } ?: emptyList(),
                        ),
                        saving = false,
                    )
                }
            }
            .onFailure { e -> viewModel._uiState.update { it.copy(saving = false, error = ErrorMessages.format("设置群昵称失败", e)) } }
    }
}
