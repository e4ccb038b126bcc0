package app.feature.group

import androidx.compose.runtime.State

/** The invite-members screen's state, as its list (UiCallback kind 7) reads it. */
fun inviteMembersUiState(state: State<*>) = state.value as InviteMembersUiState
