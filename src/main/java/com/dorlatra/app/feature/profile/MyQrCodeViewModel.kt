/*
 * Shows my account's QR code. The state starts as loading, with the signed-in user taken from the
 * session. load runs at creation and on retry; it clears any error and hands the fetch to a
 * coroutine type that receives this view model.
 */
package com.dorlatra.app.feature.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.profile.ui.LoadQrCodeCoroutine
import app.profile.ui.MyQrUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import data.repository.ProfileRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import session.SessionManager

/** My QR code: the image the server makes for my account, to be scanned by a friend. */
@HiltViewModel
class MyQrCodeViewModel @Inject constructor(
    val profileRepository: ProfileRepository,
    private val sessionManager: SessionManager
) : ViewModel() {
    /**
     * The user is read once, here; a later change to the session's user doesn't reach this field.
     */
    internal val _uiState = MutableStateFlow(MyQrUiState(loading = true, qr = null, user = sessionManager.currentUser(), error = null))
    internal val uiState: StateFlow<MyQrUiState> = _uiState

    init {
        load()
    }

    fun load() {
        _uiState.update { it.copy(loading = true, error = null) }
        viewModelScope.launch { with(LoadQrCodeCoroutine(this@MyQrCodeViewModel)) { load() } }
    }
}
