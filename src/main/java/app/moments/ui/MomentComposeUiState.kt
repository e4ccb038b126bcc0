/*
 * Immutable compose-screen snapshot; jobs change it only through copy, such as publishing setting
 * done or error.
 */
package app.moments.ui

import com.dorlatra.app.data.model.Contact

data class MomentComposeUiState(
    val content: String,
    val images: List<String>,
    val visibility: String,
    val visibleTo: List<String>,
    val friends: List<Contact>,
    val showFriendPicker: Boolean,
    val publishing: Boolean,
    val done: Boolean,
    val error: String?,
)
