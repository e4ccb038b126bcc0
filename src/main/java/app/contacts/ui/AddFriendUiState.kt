/*
 * Immutable add-friend screen state: search query, flags and results, sent request ids, a scanned
 * user's detail and loading flag, plus a pending user with request text.
 */
package app.contacts.ui

import com.dorlatra.app.data.model.SearchUser
import com.dorlatra.app.data.model.UserDetail

data class AddFriendUiState(
    val query: String,
    val searching: Boolean,
    val results: List<SearchUser>,
    val sentIds: Set<String>,
    val message: String?,
    val searched: Boolean,
    val scannedUserId: String?,
    val scannedUserDetail: UserDetail?,
    val scannedUserLoading: Boolean,
    val pendingUser: SearchUser?,
    val requestMessage: String
)
