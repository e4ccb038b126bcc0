/*
 * Sends a mute or unmute request for one conversation and mirrors the outcome into the list view
 * model's UI state. The run call suspends, so it needs a coroutine.
 */
package app.chat.ui

import com.dorlatra.app.data.model.Conversation
import com.dorlatra.app.data.model.MuteConversationBody
import com.dorlatra.app.feature.chat.ConversationListViewModel
import kotlinx.coroutines.flow.update
import app.util.ErrorMessages

/** 设置免打扰：mute 为 true 时 mutedFlag 为 1，否则为 0；成功后更新本地会话列表，失败时记录错误信息 */
internal class MuteConversationAction(
    private val viewModel: ConversationListViewModel,
    private val conversation: Conversation,
    private val mute: Boolean,
) {
    suspend fun run() {
        val mutedFlag = if (mute) 1 else 0
        // Any exception from the API call ends up in onFailure rather than propagating.
        runCatching {
            viewModel.chatRepository.api.muteConversation(
                conversation.id,
                MuteConversationBody(mutedFlag = mutedFlag),
            )
        }.onSuccess {
            // Only the conversation whose id matches gets the new mutedFlag.
            viewModel._uiState.update { state ->
                state.copy(conversations = state.conversations.map { c ->
                    if (c.id == conversation.id) c.copy(mutedFlag = mutedFlag) else c
                })
            }
        }.onFailure { throwable ->
            viewModel._uiState.update { it.copy(error = ErrorMessages.format("操作失败", throwable)) }
        }
    }
}
