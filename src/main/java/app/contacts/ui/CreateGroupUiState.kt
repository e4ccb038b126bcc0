/*
 * Holds the create-group screen's state: contacts, selected contact ids, group name, progress
 * flags and an optional error.
 */
package app.contacts.ui

import com.dorlatra.app.data.model.Contact

data class CreateGroupUiState(
    val loading: Boolean,
    val contacts: List<Contact>,
    val selected: Set<String>,
    val name: String,
    val creating: Boolean,
    val error: String?,
)
