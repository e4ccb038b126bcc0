/*
 * Supplies the LazyColumn content as a class: each session in the current UI state becomes a
 * SessionItem, and a click on it stores that session in the dialog state.
 */
package sessions.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.dorlatra.app.data.model.DeviceSession

class SessionListBuilder(
    val sessionsState: State<SessionsUiState>,
    val dialog: MutableState<DeviceSession?>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val items = sessionsState.value.sessions
        // Items are keyed by deviceId, so each device id must be unique within the list.
        scope.items(
            items,
            key = { item -> item.deviceId },
        ) { session ->
            SessionItem(session) {
                dialog.value = session
            }
        }
    }
}
