/*
 * Screen state for the friend labels: it starts as loading, with empty lists and no error.
 */
package app.labels.ui

import com.dorlatra.app.data.model.Contact
import com.dorlatra.app.data.model.FriendLabel

data class FriendLabelsUiState(
    val loading: Boolean = true,
    val labels: List<FriendLabel> = emptyList(),
    val contacts: List<Contact> = emptyList(),
    val error: String? = null,
)
