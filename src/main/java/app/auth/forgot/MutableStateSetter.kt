/*
 * Click handler that applies one fixed write to a shared MutableState, chosen by kind. Kinds 0 and
 * 1 flip a Boolean, and 5–7 set true. Kinds 8–15 and 21–24 set false. Kinds 26 and 27 store the
 * Int 0 or 1. Kinds 3, 4 and 25 go through ChatComposables helpers, and the remaining kinds set
 * null. Composables that read the same state recompose after the write.
 */
package app.auth.forgot

import androidx.compose.runtime.MutableState
import app.chat.ui.ChatComposables

class MutableStateSetter(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // The read and the write happen in one step, so a null or non-Boolean value makes
                // the cast throw. The state has to be seeded with a Boolean first. For example,
                // false turns to true, and a second click turns it back to false.
                state.value = (state.value as Boolean).not()
            }
            1 -> {
                state.value = (state.value as Boolean).not()
            }
            2 -> {
                state.value = null
            }
            3 -> {
                // Kinds 3 and 4 pass true and false through setFlag instead of assigning
                // state.value directly. The stored result depends on that helper.
                ChatComposables.setFlag(state, true)
            }
            4 -> {
                ChatComposables.setFlag(state, false)
            }
            5 -> {
                state.value = true
            }
            6 -> {
                state.value = true
            }
            7 -> {
                state.value = true
            }
            8 -> {
                state.value = false
            }
            9 -> {
                state.value = false
            }
            10 -> {
                state.value = false
            }
            11 -> {
                state.value = false
            }
            12 -> {
                state.value = false
            }
            13 -> {
                state.value = false
            }
            14 -> {
                state.value = false
            }
            15 -> {
                state.value = false
            }
            16 -> {
                state.value = null
            }
            17 -> {
                state.value = null
            }
            18 -> {
                state.value = null
            }
            19 -> {
                state.value = null
            }
            20 -> {
                state.value = null
            }
            21 -> {
                state.value = false
            }
            22 -> {
                state.value = false
            }
            23 -> {
                state.value = false
            }
            24 -> {
                state.value = false
            }
            25 -> {
                ChatComposables.setToggle(state, false)
            }
            26 -> {
                // This stores an Int, not a Boolean, so this state must not also feed a label that
                // casts it to Boolean, such as ButtonLabel kinds 0, 3 or the fallback.
                state.value = 0
            }
            27 -> {
                state.value = 1
            }
            28 -> {
                state.value = null
            }
            else -> {
                // Any kind outside 0–28 clears the state to null, the same as kind 28.
                state.value = null
            }
        }
    }
}
