/*
 * The defaults start with loading true and nothing selected, so the screen opens on its spinner.
 */
package app.feature.group

import com.dorlatra.app.data.model.Contact

data class InviteMembersUiState(
    val loading: Boolean = true,
    /** Contacts not yet in the group. */
    val candidates: List<Contact> = emptyList(),
    val selectedIds: Set<String> = emptySet(),
    val saving: Boolean = false,
    val done: Boolean = false,
    val error: String? = null,
)
