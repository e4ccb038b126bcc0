/*
 * Adapts ToggleRow into composable content by forwarding the stored label, isError, enabled and
 * onValueChange arguments unchanged.
 */
package app.feature.group

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.compose.updateChangedFlags
import kotlin.jvm.functions.Function2

class TextDialogWrapper(
    val label: String,
    val isError: Boolean,
    val enabled: Boolean,
    val onValueChange: (Boolean) -> Unit,
    val `$changed`: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The changed argument passed to invoke is not used; the stored `$changed`, with its lowest
     * bit set, goes through updateChangedFlags and is used instead.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            ToggleRow(
                label,
                isError,
                enabled,
                onValueChange,
            )
        }
        // A composable lambda compiles to a function of the composer and its change flags.
        (content as Function2<Composer, Int, Unit>).invoke(composer, updateChangedFlags(`$changed` or 1))
    }
}
