package app.compose.screens

import com.dorlatra.app.data.model.CallLog

/** The call history list. */
data class CallHistoryUiState(
    val logs: List<CallLog> = emptyList(),
    val loading: Boolean = false,
    val error: String? = null
)
