/*
 * Holds the forgot-password form in a StateFlow. Each field setter copies in the new value and
 * clears any error. submit goes ahead only when the current state passes isSubmittable: it then
 * sets loading and launches resetPassword in viewModelScope with this view model and the state
 * snapshot.
 */
package com.dorlatra.app.feature.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.forgot.ForgotPasswordUiState
import app.auth.forgot.resetPassword
import dagger.hilt.android.lifecycle.HiltViewModel
import data.repository.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ForgotPasswordViewModel @Inject constructor(
    val authRepository: AuthRepository
) : ViewModel() {
    val _uiState = MutableStateFlow(
        ForgotPasswordUiState(
            phone = "",
            inviteCode = "",
            newPassword = "",
            confirmPassword = "",
            loading = false,
            success = false,
            error = null
        )
    )
    val uiState: StateFlow<ForgotPasswordUiState> = _uiState.asStateFlow()

    fun onPhoneChange(value: String) = _uiState.update { it.copy(phone = value, error = null) }

    /**
     * The invite code is trimmed on every change, so a pasted " AB12 " is stored as "AB12".
     */
    fun onInviteCodeChange(value: String) = _uiState.update { it.copy(inviteCode = value.trim(), error = null) }

    fun onNewPasswordChange(value: String) = _uiState.update { it.copy(newPassword = value, error = null) }

    fun onConfirmPasswordChange(value: String) = _uiState.update { it.copy(confirmPassword = value, error = null) }

    fun submit() {
        // The snapshot is read before loading becomes true, so resetPassword receives the entered
        // fields with loading still false.
        val state = _uiState.value
        if (!state.isSubmittable()) return
        _uiState.update { it.copy(loading = true, error = null) }
        viewModelScope.launch { resetPassword(this@ForgotPasswordViewModel, state) }
    }
}
