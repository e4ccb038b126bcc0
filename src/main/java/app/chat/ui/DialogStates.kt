package app.chat.ui

import androidx.compose.runtime.MutableState

/** A dialog's shown flag, set as the lowered click handlers (ActionHandler 0) set it. */
object DialogStates {
    @JvmStatic fun setShown(state: MutableState<Boolean>, shown: Boolean) {
        state.value = shown
    }
}
