package app.contacts.ui

import androidx.compose.runtime.State

/** The add-friend screen's state, as its list (UiCallback kind 5) reads it. */
fun addFriendUiState(state: State<*>) = state.value as AddFriendUiState

/** The create-group screen's state, as its list (UiCallback kind 6) reads it. */
fun createGroupUiState(state: State<*>) = state.value as CreateGroupUiState
