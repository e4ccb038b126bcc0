/*
 * Asks the server to delete one device session, then either removes it from the UI state's session
 * list and sets a message, or sets a formatted error.
 */
package sessions.compose

import com.dorlatra.app.data.model.DeviceSession
import com.dorlatra.app.feature.sessions.SessionsViewModel
import kotlinx.coroutines.flow.update
import app.util.describeError

suspend fun SessionsViewModel.deleteSessionAction(session: DeviceSession) {
  // The list changes only if this call returns without throwing.
  runCatching { authApi.deleteSession(session.id) }
    .onSuccess {
      // Filtering by id drops every matching entry.
      _uiState.update { state ->
        state.copy(
          sessions = state.sessions.filterNot { it.id == session.id },
          message = "已下线该设备",
        )
      }
    }
    .onFailure { error ->
      _uiState.update { it.copy(error = describeError("操作失败", error)) }
    }
}
