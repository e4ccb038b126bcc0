/*
 * Claims a red packet by id through the view model's repository API and writes either the claimed
 * amount or a formatted error into the UI state. The packet detail is refreshed in both cases.
 */
package app.chat.ui

import app.util.ErrorMessages
import com.dorlatra.app.data.model.ClaimRedPacketResponse
import com.dorlatra.app.feature.chat.ChatViewModel
import kotlinx.coroutines.flow.update

internal class ClaimRedPacketCoroutine(
    private val viewModel: ChatViewModel,
    private val packetId: String
) {
    suspend fun invokeSuspend() {
        runCatching { viewModel.redPacketRepository.api.claim(packetId) }
            .onSuccess { resp: ClaimRedPacketResponse ->
                viewModel._uiState.update { it.copy(
                    redPacketResultAmount = resp.amount
                ) }
                viewModel.refreshRedPacketDetail(packetId)
            }
            .onFailure { e ->
                viewModel._uiState.update { it.copy(
                    error = ErrorMessages.format("手慢了，红包没抢到", e)
                ) }
                viewModel.refreshRedPacketDetail(packetId)
            }
        // This runs after either outcome, so the claiming flag is cleared on success and on
        // failure alike.
        viewModel._uiState.update { it.copy(claimingRedPacket = false) }
    }
}
