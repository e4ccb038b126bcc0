/*
 * Drives the login form. Setters update one field of LoginUiState and clear the error. submit
 * snapshots the state, marks it loading and launches a coroutine that saves a non-blank server URL
 * into TokenStore, then logs in with the phone or the vxin id depending on the mode. On success it
 * stores the user in SessionManager and sets loggedIn; on failure it sets an error message.
 */
package com.dorlatra.app.feature.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.forgot.LoginMode
import app.auth.forgot.LoginUiState
import app.util.ErrorMessages
import dagger.hilt.android.lifecycle.HiltViewModel
import data.repository.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import session.SessionManager
import store.TokenStore

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val sessionManager: SessionManager,
    private val tokenStore: TokenStore
) : ViewModel() {
    /**
     * The server URL field starts from the value already saved in TokenStore.
     */
    private val _uiState = MutableStateFlow(
        LoginUiState(
            loginMode = LoginMode.PHONE,
            phone = "",
            vxinId = "",
            password = "",
            serverUrl = tokenStore.serverUrl,
            loading = false,
            loggedIn = false,
            error = null
        )
    )
    val uiState: StateFlow<LoginUiState> = _uiState.asStateFlow()

    fun onLoginModeChange(mode: LoginMode) = _uiState.update { it.copy(loginMode = mode, error = null) }

    fun onPhoneChange(value: String) = _uiState.update { it.copy(phone = value, error = null) }

    fun onVxinIdChange(value: String) = _uiState.update { it.copy(vxinId = value, error = null) }

    fun onPasswordChange(value: String) = _uiState.update { it.copy(password = value, error = null) }

    fun onServerUrlChange(value: String) = _uiState.update { it.copy(serverUrl = value, error = null) }

    fun submit() {
        val state = _uiState.value
        // Does nothing unless isLoginEnabled holds for the current snapshot.
        if (!state.isLoginEnabled) return
        _uiState.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            // The URL is saved before login is called; a blank field keeps the saved URL.
            if (state.serverUrl.isNotBlank()) tokenStore.serverUrl = state.serverUrl
            // The mode picks which typed field is sent as the account; the other field is ignored.
            val account = if (state.loginMode == LoginMode.PHONE) state.phone else state.vxinId
            // Any exception thrown by login becomes a message, made by ErrorMessages.format with
            // the 登录失败 prefix, and loading is cleared.
            runCatching { authRepository.login(account, state.password) }
                .onSuccess { user ->
                    sessionManager.saveUser(user)
                    _uiState.update { it.copy(loading = false, loggedIn = true) }
                }
                .onFailure { e -> _uiState.update { it.copy(loading = false, error = ErrorMessages.format("登录失败", e)) } }
        }
    }
}
