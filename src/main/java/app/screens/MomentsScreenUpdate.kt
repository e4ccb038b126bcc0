/*
 * Lets MomentsScreen be called again as a (Composer, Int) function. It keeps the screen's two
 * callbacks, view model and masks, so each call repeats the same arguments.
 */
package app.screens

import androidx.compose.runtime.Composer
import app.compose.RecomposeScopeImplKt
import app.moments.ui.MomentsScreen
import com.dorlatra.app.feature.moments.MomentsViewModel

/** The moments screen recomposed with its arguments (kind 7). */
class MomentsScreenUpdate(
    private val onBack: (() -> Unit)?,
    private val onSettings: (() -> Unit)?,
    private val viewModel: MomentsViewModel?,
    private val changed: Int,
    private val defaults: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * Sets bit 1 of the kept changed mask before updateChangedFlags adjusts it, and passes
     * defaults on as stored.
     */
    override fun invoke(composer: Composer, force: Int) =
        MomentsScreen(onBack, onSettings, viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1), defaults)
}
