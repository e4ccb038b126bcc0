/*
 * Sends a reset request built from the form state and writes the result back into the view model's
 * UI state. Success clears loading and sets success; failure clears loading and stores a formatted
 * error.
 */
package app.auth.forgot

import com.dorlatra.app.data.model.ResetPasswordRequest
import com.dorlatra.app.feature.auth.ForgotPasswordViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import app.util.ErrorMessages

suspend fun CoroutineScope.resetPassword(viewModel: ForgotPasswordViewModel, state: ForgotPasswordUiState) {
    // An exception thrown by the request goes to onFailure and does not propagate.
    runCatching {
        // Phone and code are trimmed; the new password is sent as typed.
        viewModel.authRepository.api.resetPassword(ResetPasswordRequest(state.phone.trim(), state.inviteCode.trim(), state.newPassword))
    }.onSuccess {
        viewModel._uiState.update { it.copy(loading = false, success = true) }
    }.onFailure {
        viewModel._uiState.update { s -> s.copy(loading = false, error = ErrorMessages.format("重置失败", it)) }
    }
}
