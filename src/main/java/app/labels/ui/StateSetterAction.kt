package app.labels.ui

import androidx.compose.runtime.MutableState

import app.profile.ui.ProfileField

import sessions.compose.SessionsFormatHolder

import kotlin.jvm.functions.Function0

/**
 * Shared state setter: writes the value chosen by [action] into [state];
 * action 12 toggles a Boolean state instead.
 */
class StateSetterAction(
    private val state: MutableState<Any?>,
    private val action: Int,
) : Function0<Unit> {
    private fun update() {
        // The action code is fixed per instance, so one object always writes the same kind of
        // value.
        when (action) {
            // null setter variants
            0, 1, 2, 3, 4, 5, 6, 10 -> {
                state.value = null
            }
            // NICKNAME setter
            7 -> {
                state.value = ProfileField.NICKNAME
            }
            // BIO setter
            8 -> {
                state.value = ProfileField.BIO
            }
            // true setter
            9, 13, 14, 15, 26, 27 -> {
                state.value = true
            }
            // negate toggle
            12 -> {
                // Requires state to hold a non-null Boolean; otherwise the cast throws.
                val cur = state.value as Boolean
                state.value = !cur
            }
            // true setter, touching the shared date format
            21 -> {
                val dateFormat = SessionsFormatHolder.dateFormat
                state.value = true
            }
            // null setter, touching the shared date format
            22, 23 -> {
                val dateFormat = SessionsFormatHolder.dateFormat
                state.value = null
            }
            // false setter, touching the shared date format
            24, 25 -> {
                val dateFormat = SessionsFormatHolder.dateFormat
                state.value = false
            }
            // false setter
            else -> {
                // Also reached by 11, 16 to 20 and any other code, so an unknown action sets false
                // rather than failing.
                state.value = false
            }
        }
    }

    override fun invoke() {
        update()
    }
}
