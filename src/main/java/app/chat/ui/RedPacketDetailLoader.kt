/*
 * Fetches a red-packet detail by id and stores it in the UI state's redPacketDetail, or on any
 * thrown failure stores a described error message instead.
 */
package app.chat.ui

import app.util.describeError
import com.dorlatra.app.data.model.RedPacketDetail
import com.dorlatra.app.feature.chat.ChatViewModel
import kotlinx.coroutines.flow.update

internal suspend fun ChatViewModel.loadRedPacketDetail(packetId: String) {
    runCatching { redPacketRepository.api.detail(packetId) }
        .onSuccess { detail: RedPacketDetail ->
            _uiState.update { it.copy(redPacketDetail = detail) }
        }
        .onFailure { error ->
            _uiState.update { it.copy(error = describeError("打开红包失败", error)) }
        }
}
