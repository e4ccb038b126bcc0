/*
 * Provides a Function0 that, when invoked, writes a constant chosen by kind into a shared
 * MutableState: true, false or null, with kind 4 handing off to UiStateKt.setBoolean. Any kind not
 * listed, including negative ones, reaches the last branch, which sets true only for 23, 24 and
 * 27.
 */
package app.chat.ui

import androidx.compose.runtime.MutableState
import app.contacts.ui.ContactsPieces

/** Sets [state] to the fixed value chosen by [kind]. */
class StateResetAction(val state: MutableState<Any?>, val kind: Int) : Function0<Unit> {
    override fun invoke(): Unit {
        when (kind) {
            0 -> state.value = true
            1 -> state.value = false
            2, 3 -> state.value = null
            4 -> UiStateKt.setBoolean(state, false)
            5 -> { ContactsPieces.formatter; state.value = false }
            6, 7, 8, 9, 10 -> { ContactsPieces.formatter; state.value = null }
            11, 12 -> state.value = null
            13 -> state.value = false
            14, 15, 16, 17 -> state.value = null
            18, 19, 20 -> state.value = false
            21 -> state.value = false
            22 -> state.value = true
            else /* 23..28 */ -> { state.value = when (kind) { 23, 24, 27 -> true; else -> false } }
        }
    }
}
