/*
 * Sends the group manage settings through the repository API and mirrors the result into the view
 * model's UI state. Each flag is nullable, and null means leave unchanged. On success only the
 * non-null flags overwrite info, stored as 1 or 0. Both outcomes clear saving, and a failure also
 * sets a formatted error.
 */
package app.feature.group

import com.dorlatra.app.data.model.ManageBody
import com.dorlatra.app.feature.group.GroupInfoViewModel
import kotlinx.coroutines.flow.update
import app.util.ErrorMessages

internal class SetGroupManageCoroutine(
    private val viewModel: GroupInfoViewModel,
    private val muteAll: Boolean?,
    private val noPrivateChat: Boolean?,
    private val noAddFriend: Boolean?,
) {
    suspend fun invoke() {
        runCatching {
            viewModel.groupRepository.api.manage(
                viewModel.conversationId,
                ManageBody(muteAll, noPrivateChat, noAddFriend),
            )
        }
            .onSuccess {
                viewModel._uiState.update { s ->
                    s.copy(
                        info = s.info?.copy(
                            mute_all = muteAll?.let { if (it) 1 else 0 } ?: s.info.mute_all,
                            no_private_chat = noPrivateChat?.let { if (it) 1 else 0 } ?: s.info.no_private_chat,
                            no_add_friend = noAddFriend?.let { if (it) 1 else 0 } ?: s.info.no_add_friend,
                        ),
                        saving = false,
                    )
                }
            }
            .onFailure { e -> viewModel._uiState.update { it.copy(saving = false, error = ErrorMessages.format("设置失败", e)) } }
    }
}
