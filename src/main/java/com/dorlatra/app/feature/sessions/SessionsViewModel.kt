/*
 * Holds the account's device sessions, loaded from the auth API as soon as the view model exists
 * and again on each load(). Every outcome lands in one StateFlow as a copy of the previous state.
 * kickOthers asks the server to log out the other devices and, on success, trims the shown list
 * locally instead of loading it again.
 */
package com.dorlatra.app.feature.sessions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.ErrorMessages
import com.dorlatra.app.data.api.AuthApi
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import sessions.compose.SessionsUiState
import sessions.compose.deleteSessionAction
import com.dorlatra.app.data.model.DeviceSession

/** The devices the account is logged in on. */
@HiltViewModel
class SessionsViewModel @Inject constructor(
    val authApi: AuthApi
) : ViewModel() {
    val _uiState = MutableStateFlow(SessionsUiState())
    val uiState: StateFlow<SessionsUiState> = _uiState.asStateFlow()

    /**
     * The list is requested at creation, so the screen needs no first call.
     */
    init {
        load()
    }

    fun load() {
        // The old error is cleared before each attempt, so a retry hides it until its own result
        // arrives.
        _uiState.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            runCatching { authApi.sessions() }
                .onSuccess { list -> _uiState.update { it.copy(loading = false, sessions = list) } }
                .onFailure { e -> _uiState.update { it.copy(loading = false, error = ErrorMessages.format("加载失败", e)) } }
        }
    }

    /**
     * The deletion runs in viewModelScope, so it is cancelled with the view model.
     */
    fun delete(session: DeviceSession) {
        viewModelScope.launch { deleteSessionAction(session) }
    }

    /** Logs out every other device. */
    fun kickOthers() {
        viewModelScope.launch {
            runCatching { authApi.logoutOthers() }
                .onSuccess {
                    // On success the list is trimmed locally: of sessions A (current), B and C,
                    // only A stays, and the message field gets a fixed confirmation text.
                    _uiState.update { state -> state.copy(sessions = state.sessions.filter { it.current }, message = "已下线其他设备") }
                }
                .onFailure { e -> _uiState.update { it.copy(error = ErrorMessages.format("操作失败", e)) } }
        }
    }
}
