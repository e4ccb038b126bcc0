/*
 * Requests 30 moment notifications at offset 0 and clears notifLoading whether the call succeeds
 * or fails. On success the list is stored first, then the unread count is checked. On failure an
 * error message is stored instead.
 */
package app.moments.ui

import androidx.lifecycle.viewModelScope
import com.dorlatra.app.feature.moments.MomentsViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.util.ErrorMessages

internal fun MomentsViewModel.LoadNotificationsAction() {
    viewModelScope.launch {
        runCatching { momentRepository.notifications(30, 0) }
            .onSuccess { page ->
                _uiState.update { it.copy(notifLoading = false, notifications = page.items) }
                // Mark the notifications read and clear the unread count
                if (_uiState.value.notifUnread > 0) {
                    // A failure of this call is swallowed, and the unread count is still set to
                    // zero on the next line.
                    runCatching { momentRepository.notifMarkRead() }
                    _uiState.update { it.copy(notifUnread = 0) }
                }
            }
            .onFailure { e ->
                _uiState.update { it.copy(error = ErrorMessages.format("加载失败", e), notifLoading = false) }
            }
    }
}
