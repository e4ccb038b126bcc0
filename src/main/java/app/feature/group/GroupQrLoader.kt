/*
 * Fetches the QR code for the view model's conversation and writes either the result or a
 * described error into its UI state. Both outcomes clear the loading flag.
 */
package app.feature.group

import com.dorlatra.app.feature.group.GroupQrViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import app.util.describeError

class GroupQrLoader(private val viewModel: GroupQrViewModel) {

    suspend fun load(viewModelScope: CoroutineScope) {
        // Any throwable from the call lands in onFailure rather than propagating.
        runCatching { viewModel.groupRepository.api.qrCode(viewModel.conversationId) }
            .onSuccess { value ->
                viewModel._uiState.update { it.copy(loading = false, qr = value) }
            }
            .onFailure { throwable ->
                viewModel._uiState.update {
                    it.copy(loading = false, error = describeError("二维码加载失败", throwable))
                }
            }
    }
}
