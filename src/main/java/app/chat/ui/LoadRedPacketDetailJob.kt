/*
 * Fetches a red packet's detail and writes it into the chat UI state; a failed fetch leaves the
 * state unchanged.
 */
package app.chat.ui

import com.dorlatra.app.feature.chat.ChatViewModel
import kotlinx.coroutines.flow.update

suspend fun loadRedPacketDetailJob(viewModel: ChatViewModel, packetId: String) {
    runCatching { viewModel.redPacketRepository.api.detail(packetId) }
        .onSuccess { detail ->
            viewModel._uiState.update { state ->
                if (state.redPacketDetail?.id == packetId) {
                    state.copy(redPacketDetail = detail)
                } else {
                    state
                }
            }
        }
}
