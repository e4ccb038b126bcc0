/*
 * Registers with the fields from the given state snapshot, not the current UI state. On success it
 * clears loading and saves the returned user to the session. On failure it logs the error and
 * writes a message into the state with loading cleared.
 */
package app.auth.forgot

import android.util.Log
import com.dorlatra.app.data.model.User
import com.dorlatra.app.feature.auth.RegisterViewModel
import app.util.ErrorMessages
import java.io.IOException
import kotlinx.coroutines.flow.update
import retrofit2.HttpException

/** 提交注册：成功后保存用户会话，失败时写入错误提示 */
suspend fun submitRegister(viewModel: RegisterViewModel, state: RegisterUiState) {
    runCatching {
        viewModel.authRepository.register(state.phone, state.password, state.username, state.inviteCode)
    }
        .onSuccess { user: User ->
            viewModel._uiState.update { it.copy(loading = false) }
            viewModel.sessionManager.saveUser(user)
        }
        .onFailure { e ->
            Log.e("LOGIN_DIAG", "REGISTER_ERROR type=" + e.javaClass.simpleName + " msg=" + e.message)
            Log.e("LOGIN_DIAG", "REGISTER_ERROR_STACK", e)
            // HTTP and I/O errors go through ErrorMessages.format with a fixed prefix. Any other
            // error shows its class name plus at most the first 120 message characters.
            val message = when (e) {
                is HttpException -> ErrorMessages.format("注册失败", e)
                is IOException -> ErrorMessages.format("注册失败", e)
                else -> "[诊断] " + e.javaClass.simpleName + ": " + e.message?.take(120)
            }
            viewModel._uiState.update { it.copy(loading = false, error = message) }
        }
}
