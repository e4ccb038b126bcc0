/*
 * Blocked-list screen state, which starts out loading with no users and no error.
 */
package app.contacts.ui

import com.dorlatra.app.data.model.Contact

data class BlockedUiState(
    val loading: Boolean = true,
    val users: List<Contact> = emptyList(),
    val error: String? = null,
)
