package app.moments.ui

import androidx.compose.runtime.State

/** The compose screen's state as the lowered top bar (chat TopBarActionsLambda 4) reads it (its MomentComposeScreenKt). */
object MomentComposeStates {
    @JvmStatic fun unwrapState(state: State<*>): MomentComposeUiState = readMomentComposeUiState(state)
}
