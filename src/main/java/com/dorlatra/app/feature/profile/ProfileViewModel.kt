/*
 * Backs the profile screens: the signed-in user, profile edits, avatar and phone changes, the
 * invite code, logout and switching between saved accounts. When the avatar or phone change
 * succeeds, the updated user is written to the session first and then to _uiState. Outcomes show
 * as a message that stays until clearMessage. The accounts list maps the session's saved accounts
 * into display entries.
 */
package com.dorlatra.app.feature.profile

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.gallery.MediaUrlResolver
import app.profile.ui.ProfileUiState
import app.profile.ui.SaveProfileCoroutine
import app.util.ErrorMessages
import com.dorlatra.app.data.model.UpdatePhoneRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import data.repository.ProfileRepository
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import media.PickedFileReader
import session.SessionManager

@HiltViewModel
class ProfileViewModel @Inject constructor(
    val sessionManager: SessionManager,
    val profileRepository: ProfileRepository,
    private val groupManager: PickedFileReader,
    private val localDatabase: MediaUrlResolver
) : ViewModel() {
    /**
     * Starts from the stored user, so the screen has data before any load.
     */
    val _uiState = MutableStateFlow(ProfileUiState(user = sessionManager.currentUser()))
    val uiState: StateFlow<ProfileUiState> = _uiState

    /** Shows the stored profile, then the server's. */
    fun load() {
        // The stored user shows at once and the server's replaces it on success. A failed fetch
        // silently leaves the stored one.
        _uiState.update { it.copy(user = sessionManager.currentUser()) }
        viewModelScope.launch {
            runCatching { profileRepository.loadProfile() }.onSuccess { user ->
                sessionManager.updateUser(user)
                _uiState.update { it.copy(user = user) }
            }
        }
    }

    /**
     * Rereads the session when the screen returns, picking up changes made elsewhere.
     */
    fun onResume() = _uiState.update { it.copy(user = sessionManager.currentUser()) }

    /**
     * A null avatar is resolved as an empty path.
     */
    fun resolveAvatarUrl(avatar: String?): String = localDatabase.resolve(avatar.orEmpty())

    fun saveProfile(name: String, signature: String) {
        _uiState.update { it.copy(saving = true) }
        viewModelScope.launch { SaveProfileCoroutine(name, signature) }
    }

    fun uploadAvatar(uri: Uri) {
        _uiState.update { it.copy(uploadingAvatar = true) }
        viewModelScope.launch {
            // A picked file that can't be read throws IOException inside runCatching, so it ends
            // in the failure message rather than escaping.
            runCatching { profileRepository.api.uploadAvatar(groupManager.readPart(uri, "avatar")?.part ?: throw IOException("无法读取图片")) }
                .onSuccess { answer ->
                    val user = sessionManager.currentUser()?.copy(avatar = answer.avatar)
                    // Only the avatar field changes. When no one is signed in, user is null,
                    // nothing is stored and the state's user becomes null.
                    user?.let(sessionManager::updateUser)
                    _uiState.update { it.copy(user = user, uploadingAvatar = false, message = "头像已更新") }
                }
                .onFailure { e -> _uiState.update { it.copy(uploadingAvatar = false, message = ErrorMessages.format("上传失败", e)) } }
        }
    }

    fun changePhone(phone: String, password: String, onDone: () -> Unit) {
        _uiState.update { it.copy(changingPhone = true) }
        viewModelScope.launch {
            // The phone number is trimmed, while the password is sent as typed.
            runCatching { profileRepository.api.updatePhone(UpdatePhoneRequest(phone.trim(), password)) }
                .onSuccess { answer ->
                    val user = sessionManager.currentUser()?.copy(phone = answer.phone)
                    user?.let(sessionManager::updateUser)
                    _uiState.update { it.copy(user = user, changingPhone = false, message = "手机号已更换") }
                    // The callback runs only on success, after the state has been updated.
                    onDone()
                }
                .onFailure { e -> _uiState.update { it.copy(changingPhone = false, message = ErrorMessages.format("更换失败", e)) } }
        }
    }

    /** My invite code and the friends who registered with it. */
    fun loadInvite() {
        viewModelScope.launch {
            runCatching { profileRepository.api.myInvite() }
                .onSuccess { info -> _uiState.update { it.copy(invite = info) } }
                .onFailure { e -> _uiState.update { it.copy(message = ErrorMessages.format("加载失败", e)) } }
        }
    }

    fun clearMessage() = _uiState.update { it.copy(message = null) }

    fun logout() {
        viewModelScope.launch { sessionManager.logout() }
    }

    /** Logs the account out on every device, this one last; if the others can't be, this one stays and says why. */
    fun logoutAll() {
        viewModelScope.launch {
            runCatching { profileRepository.logoutOthers() }
                .onSuccess { sessionManager.logout() }
                .onFailure { e -> _uiState.update { it.copy(message = ErrorMessages.format("退出失败", e)) } }
        }
    }

    /** The accounts saved on this device. */
    val accounts: StateFlow<List<ProfileRepository.Account>> = sessionManager.accounts
        .map { list ->
            list.map { a ->
                ProfileRepository.Account(
                    id = a.user.id,
                    name = a.user.username,
                    avatarUrl = a.user.avatar.takeIf { it.isNotBlank() }?.let(localDatabase::resolve).orEmpty(),
                    avatar = a.user.avatar,
                    email = a.user.phone
                )
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Read on each access, so it always reflects the session's current user.
     */
    val activeAccountId: String? get() = sessionManager.currentUser()?.id

    /**
     * Takes the account entry; it is the same as switching by that entry's id.
     */
    fun switchAccount(account: ProfileRepository.Account) = sessionManager.switchAccount(account.id)

    /** Switches to the saved account of [userId] (the accounts sheet's choice). */
    fun switchAccount(userId: String) = sessionManager.switchAccount(userId)

    fun removeAccount(account: ProfileRepository.Account) {
        // The removal runs in viewModelScope rather than on the caller's thread.
        viewModelScope.launch { sessionManager.removeAccount(account.id) }
    }
}
