/*
 * Builds two callbacks for the change-phone dialog's body. One is a field setter that stores
 * itself as the composer's remembered value. The other is a composable show/hide label that flips
 * a password's visibility state when clicked.
 */
package app.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The remembered state callbacks of the change-phone dialog's lowered body (ChangePhoneContent): a field's setter, the password's show/hide toggle. */
object ComposeStateHelper {
    /**
     * Each call makes a new setter and writes it into the composer's current remembered slot, so
     * the caller must be at that slot when it calls this.
     */
    @JvmStatic
    fun rememberStateSetter(state: MutableState<String>, kind: Int, composer: Composer): (String) -> Unit =
        { value: String -> state.value = value }.also { composer.updateRememberedValue(it) }

    /**
     * The label reads visible.value inside the lambda, so a toggle recomposes it: 显示 while hidden,
     * 隐藏 while shown.
     */
    @JvmStatic
    fun rememberStateLambda(visible: MutableState<Boolean>, kind: Int, composer: Composer, key: Int, tracked: Boolean): ComposableLambda =
        composableLambda(composer, key, tracked, { c: Composer, _: Int ->
            runComposable(c) { Text(if (visible.value) "隐藏" else "显示", Modifier.clickable { visible.value = !visible.value }.padding(12.dp)) }
        })
}
