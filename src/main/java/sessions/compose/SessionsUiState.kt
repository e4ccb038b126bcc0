package sessions.compose

import com.dorlatra.app.data.model.DeviceSession

/**
 * Defaults give an empty, non-loading state with no error or message.
 */
data class SessionsUiState(
    val loading: Boolean = false,
    val sessions: List<DeviceSession> = emptyList(),
    val error: String? = null,
    val message: String? = null,
)

/** The devices under the name the lowered top bar (chat TopBarActionsLambda) reads. */
val SessionsUiState.devices: List<DeviceSession> get() = sessions
