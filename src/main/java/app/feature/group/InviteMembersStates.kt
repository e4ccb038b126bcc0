package app.feature.group

import androidx.compose.runtime.State

/** The invite-members screen's state as the lowered top bar (chat TopBarActionsLambda 3) reads it (its InviteMembersScreenKt). */
object InviteMembersStates {
    @JvmStatic fun uiStateOf(state: State<*>): InviteMembersUiState = inviteMembersUiState(state)
}

/** The invitation is being sent (the state's saving). */
val InviteMembersUiState.inviting: Boolean get() = saving
