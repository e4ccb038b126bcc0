/*
 * Wraps a MutableState as a one-argument setter whose behaviour is fixed by kind. The generic
 * invoke casts the value to the type its kind expects and calls the matching overload: Boolean for
 * 0–4, ChatOption for 11, Contact for 12–14, String for every other kind. Only the String overload
 * checks kind again, to filter or cut the text; the other overloads store the value as given.
 */
package app.auth.forgot

import androidx.compose.runtime.MutableState
import app.chat.ui.ChatOption
import com.dorlatra.app.data.model.Contact

// Writes the received value into the state; kind decides how a string value is filtered first.
class StateSetterLambda(
    private val state: MutableState<Any?>,
    private val kind: Int
) : (Any?) -> Unit {

    fun invoke(contact: Contact) {
        state.value = contact
    }

    fun invoke(flag: Boolean) {
        state.value = flag
    }

    /**
     * A value of the wrong type, or null, throws at the cast because each target type is non-null.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> invoke(value as Boolean)
            1 -> invoke(value as Boolean)
            2 -> invoke(value as Boolean)
            3 -> invoke(value as Boolean)
            4 -> invoke(value as Boolean)
            5 -> invoke(value as String)
            6 -> invoke(value as String)
            7 -> invoke(value as String)
            8 -> invoke(value as String)
            9 -> invoke(value as String)
            10 -> invoke(value as String)
            11 -> invoke(value as ChatOption)
            12 -> invoke(value as Contact)
            13 -> invoke(value as Contact)
            14 -> invoke(value as Contact)
            15 -> invoke(value as String)
            16 -> invoke(value as String)
            17 -> invoke(value as String)
            18 -> invoke(value as String)
            19 -> invoke(value as String)
            20 -> invoke(value as String)
            21 -> invoke(value as String)
            22 -> invoke(value as String)
            else -> invoke(value as String)
        }
    }

    /**
     * Kinds 5, 15–20 and 22 store the text unchanged.
     */
    fun invoke(value: String) {
        when (kind) {
            5 -> {
                state.value = value
            }
            6 -> {
                // Drops every non-digit with no length cap, so "12a-3" becomes "123"; kinds 7 and
                // 9 do the same.
                state.value = value.filter { it.isDigit() }
            }
            7 -> {
                state.value = value.filter { it.isDigit() }
            }
            8 -> {
                // Keeps the first 100 characters; kind 10 keeps 50.
                state.value = value.take(100)
            }
            9 -> {
                state.value = value.filter { it.isDigit() }
            }
            10 -> {
                state.value = value.take(50)
            }
            15 -> {
                state.value = value
            }
            16 -> {
                state.value = value
            }
            17 -> {
                state.value = value
            }
            18 -> {
                state.value = value
            }
            19 -> {
                state.value = value
            }
            20 -> {
                state.value = value
            }
            21 -> {
                // "+86 138-0000-0000" becomes "+8613800000000", fourteen characters, under the cap
                // of 16.
                state.value = value.filter { it.isDigit() || it == '+' }.take(16)
            }
            22 -> {
                state.value = value
            }
            else -> {
                // Any kind not listed above lands here and keeps at most six digits, so
                // "a1b2c3d4e5f6g7" becomes "123456".
                state.value = value.filter { it.isDigit() }.take(6)
            }
        }
    }

    fun invoke(option: ChatOption) {
        state.value = option
    }
}
