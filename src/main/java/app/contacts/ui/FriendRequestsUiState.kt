/*
 * Holds the friend requests screen's state as an immutable snapshot whose fields all have to be
 * supplied.
 */
package app.contacts.ui

import com.dorlatra.app.data.model.FriendRequest
import com.dorlatra.app.data.model.SentRequest

data class FriendRequestsUiState(
    val loading: Boolean,
    val requests: List<FriendRequest>,
    val sentRequests: List<SentRequest>,
    val processingIds: Set<String>,
    val error: String?
)
