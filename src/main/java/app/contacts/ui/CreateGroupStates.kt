package app.contacts.ui

import androidx.compose.runtime.State

/** The create-group screen's state as the lowered top bar (chat TopBarActionsLambda 2) reads it (its CreateGroupScreenKt). */
object CreateGroupStates {
    /**
     * Throws ClassCastException when the state holds anything but a CreateGroupUiState.
     */
    @JvmStatic fun uiStateOf(state: State<*>): CreateGroupUiState = createGroupUiState(state)
}
