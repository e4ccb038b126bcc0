/*
 * Saves the edited name and signature through the profile API, then updates the session and the UI
 * state. Success and failure both clear the saving flag and set a message.
 */
package app.profile.ui

import com.dorlatra.app.data.model.UpdateProfileRequest
import com.dorlatra.app.feature.profile.ProfileViewModel
import kotlinx.coroutines.flow.update
import app.util.describeError

internal suspend fun ProfileViewModel.SaveProfileCoroutine(
    name: String,
    signature: String,
) {
    runCatching {
        // Only the name is trimmed; the signature is sent unchanged.
        profileRepository.api.updateProfile(UpdateProfileRequest(name.trim(), signature))
    }.onSuccess { user ->
        // Keep the stored phone when the server returns a blank one
        val safeUser = if (user.phone.isBlank()) {
            // With no current user this falls back to an empty string, so the phone can still end
            // up blank.
            val existingPhone = sessionManager.currentUser()?.phone.orEmpty()
            user.copy(phone = existingPhone)
        } else {
            user
        }
        sessionManager.updateUser(safeUser)
        _uiState.update { it.copy(user = safeUser, saving = false, message = "已保存") }
    }.onFailure {
        // describeError builds the message from the save-failed prefix and the thrown error.
        _uiState.update { state -> state.copy(saving = false, message = describeError("保存失败", it)) }
    }
}
