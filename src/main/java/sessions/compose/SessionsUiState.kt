package sessions.compose

import com.dorlatra.app.data.model.DeviceSession

data class SessionsUiState(
    val loading: Boolean = false,
    val sessions: List<DeviceSession> = emptyList(),
    val error: String? = null,
    val message: String? = null,
)
