/*
 * A composable content lambda that calls one of two composables again with its stored arguments,
 * chosen by kind.
 */
package app.navigation

import androidx.compose.runtime.Composer
import app.compose.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.components.ComposeSurface
import com.dorlatra.app.navigation.AppViewModel

private class ScreenContentLambda(
    private val changed: Int,
    private val defaults: Int,
    private val kind: Int,
    private val target: Any?,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        when (kind) {
            // Kind 0 casts target to AppViewModel and calls AppNavigation, and any other kind
            // casts it to Modifier for ComposeSurface. In both cases the lowest bit of changed is
            // set before updateChangedFlags.
            0 -> AppNavigation(target as AppViewModel, composer, updateChangedFlags(changed or 1), defaults)
            else -> ComposeSurface(target as Modifier, composer, updateChangedFlags(changed or 1), defaults)
        }
    }
}
