/*
 * Drives the add-friend screen through one state flow, where outcomes land in the state's message.
 * A friend request can start from either of two paths. In the first, a search result is picked
 * with requestFor, its message is typed, and confirmSendRequest sends it. In the second, a scanned
 * QR payload is decoded, the user's detail is fetched, and sendRequestFromScanned sends it. Both
 * paths clear their sheet state before sendRequest launches the network call, and a success adds
 * the user id to sentIds.
 */
package com.dorlatra.app.feature.contacts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contacts.ui.AddFriendUiState
import app.contacts.ui.searchContacts
import app.util.ErrorMessages
import com.dorlatra.app.data.model.FriendRequestBody
import com.dorlatra.app.data.model.QrPayload
import com.dorlatra.app.data.model.SearchUser
import dagger.hilt.android.lifecycle.HiltViewModel
import data.repository.ContactRepository
import data.repository.GroupRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import session.SessionManager

/** Find users by name or phone, or by a scanned QR code, and send them friend requests. */
@HiltViewModel
class AddFriendViewModel @Inject constructor(
    val contactRepository: ContactRepository,
    private val groupRepository: GroupRepository,
    private val sessionManager: SessionManager
) : ViewModel() {
    /**
     * Every field starts empty, false or null, so no sheet shows and no search counts as run.
     */
    val _uiState = MutableStateFlow(
        AddFriendUiState(
            query = "", searching = false, results = emptyList(), sentIds = emptySet(), message = null, searched = false,
            scannedUserId = null, scannedUserDetail = null, scannedUserLoading = false, pendingUser = null, requestMessage = ""
        )
    )
    val uiState: StateFlow<AddFriendUiState> = _uiState.asStateFlow()

    fun onQueryChange(query: String) {
        _uiState.update { it.copy(query = query) }
    }

    fun search() {
        val query = _uiState.value.query.trim()
        // A query of only spaces trims to empty and is ignored, leaving searching false.
        if (query.isEmpty()) return
        _uiState.update { it.copy(searching = true, message = null) }
        // The trimmed query is searched, while the state keeps the text as typed.
        viewModelScope.launch { searchContacts(this@AddFriendViewModel, query) }
    }

    /** Picks a search result: the sheet asks for the request's message. */
    fun requestFor(user: SearchUser) {
        _uiState.update { it.copy(pendingUser = user, requestMessage = "") }
    }

    fun onRequestMessageChange(message: String) {
        _uiState.update { it.copy(requestMessage = message) }
    }

    fun dismissSendRequest() {
        _uiState.update { it.copy(pendingUser = null, requestMessage = "") }
    }

    fun confirmSendRequest() {
        val state = _uiState.value
        // Nothing happens when no user is picked, for example after dismissSendRequest.
        val user = state.pendingUser ?: return
        // The message was read from the snapshot first, because dismissing also empties
        // requestMessage.
        dismissSendRequest()
        sendRequest(user.id, state.requestMessage)
    }

    /** The scanned text: a user's QR card shows that user. */
    fun addByQrPayload(payload: String) {
        // A malformed payload or a parse error becomes null instead of throwing. Unknown keys are
        // skipped, so extra fields on the card don't fail the parse.
        val qr = runCatching { Json { ignoreUnknownKeys = true }.decodeFromString(QrPayload.serializer(), payload) }.getOrNull()
        // Only a card of type "user" with a non-empty id goes on; anything else just sets an error
        // message.
        if (qr == null || qr.type != "user" || qr.id.isEmpty()) {
            _uiState.update { it.copy(message = "无法识别的二维码") }
            return
        }
        // The id is set and the old detail cleared first, so the sheet shows loading for this user
        // rather than the previous one.
        _uiState.update { it.copy(scannedUserId = qr.id, scannedUserDetail = null, scannedUserLoading = true) }
        viewModelScope.launch {
            // On failure the scanned id is cleared as well, which closes the sheet and leaves only
            // the error message.
            runCatching { contactRepository.api.userDetail(qr.id) }
                .onSuccess { user -> _uiState.update { it.copy(scannedUserDetail = user, scannedUserLoading = false) } }
                .onFailure { e -> _uiState.update { it.copy(scannedUserId = null, scannedUserLoading = false, message = ErrorMessages.format("获取用户失败", e)) } }
        }
    }

    fun dismissScannedUser() {
        _uiState.update { it.copy(scannedUserId = null, scannedUserDetail = null, scannedUserLoading = false) }
    }

    /** Sends the request to the scanned user. */
    fun sendRequestFromScanned(userId: String) {
        // The request message is read before the scanned sheet is dismissed.
        val message = _uiState.value.requestMessage
        dismissScannedUser()
        sendRequest(userId, message)
    }

    private fun sendRequest(userId: String, message: String) {
        viewModelScope.launch {
            // The message is trimmed only here, at send time. On success the id joins sentIds, so
            // the UI can mark that user as requested.
            runCatching { contactRepository.api.sendRequest(FriendRequestBody(userId, message.trim())) }
                .onSuccess { _uiState.update { it.copy(sentIds = it.sentIds + userId, message = "已发送好友申请") } }
                .onFailure { e -> _uiState.update { it.copy(message = ErrorMessages.format("发送失败", e)) } }
        }
    }
}
