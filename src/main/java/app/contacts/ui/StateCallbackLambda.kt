/*
 * Wraps a callback and a text state as a no-argument handler, so the text is read when the handler
 * runs, not when it is built.
 */
package app.contacts.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

/** 将状态中的文本传给回调；flag 为 0、1、2 以外时先去除首尾空白。 */
class StateCallbackLambda(
    val f: (String) -> Unit,
    val state: androidx.compose.runtime.MutableState<String>,
    val flag: Int,
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        // Example: a state holding "  bob " reaches f unchanged for flag 0, 1 or 2, and as "bob"
        // for flag 3.
        when (flag) {
            0 -> {
                ContactsPieces.formatter
                f(state.value)
            }
            1 -> f(state.value)
            2 -> f(state.value)
            else -> f(state.value.trim())
        }
    }
}
