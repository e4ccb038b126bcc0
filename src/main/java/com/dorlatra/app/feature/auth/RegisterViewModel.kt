/*
 * Keeps the registration form in a StateFlow. On creation it launches loadRegisterConfig with this
 * instance. Field setters copy a value in and clear the error. submit goes ahead only when the
 * state isValid: it then sets loading and launches submitRegister with the snapshot taken before
 * loading was set.
 */
package com.dorlatra.app.feature.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.forgot.RegisterUiState
import app.auth.forgot.loadRegisterConfig
import app.auth.forgot.submitRegister
import com.dorlatra.app.data.api.ConfigApi
import dagger.hilt.android.lifecycle.HiltViewModel
import data.repository.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import session.SessionManager

@HiltViewModel
class RegisterViewModel @Inject constructor(
    val authRepository: AuthRepository,
    val sessionManager: SessionManager,
    val configApi: ConfigApi
) : ViewModel() {
    val _uiState = MutableStateFlow(RegisterUiState())
    val uiState: StateFlow<RegisterUiState> = _uiState.asStateFlow()

    /**
     * Config loading starts once for each view model and runs in viewModelScope, so it is
     * cancelled when the view model is cleared.
     */
    init {
        viewModelScope.launch { loadRegisterConfig(this@RegisterViewModel) }
    }

    fun onUsernameChange(value: String) = _uiState.update { it.copy(username = value, error = null) }

    fun onPhoneChange(value: String) = _uiState.update { it.copy(phone = value, error = null) }

    fun onPasswordChange(value: String) = _uiState.update { it.copy(password = value, error = null) }

    /**
     * The invite code is trimmed on every change, as in the forgot-password form.
     */
    fun onInviteCodeChange(value: String) = _uiState.update { it.copy(inviteCode = value.trim(), error = null) }

    fun submit() {
        val state = _uiState.value
        if (!state.isValid) return
        _uiState.update { it.copy(loading = true, error = null) }
        viewModelScope.launch { submitRegister(this@RegisterViewModel, state) }
    }
}
