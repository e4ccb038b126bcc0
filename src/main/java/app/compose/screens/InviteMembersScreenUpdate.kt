package app.compose.screens

import androidx.compose.runtime.Composer
import app.compose.RecomposeScopeImplKt
import app.moments.ui.MomentComposeScreen
import com.dorlatra.app.feature.moments.MomentComposeViewModel

/**
 * The restart lambda of several lowered screens (an R8 merge; composer, changed); [kind] picks whose. Only the moment
 * compose screen's is in the tree: 6: MomentComposeScreen again with its arguments. The others' kinds throw.
 */
class InviteMembersScreenUpdate(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val changed: Int,
    private val defaults: Int,
    private val kind: Int,
) : Function2<Any?, Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, force: Any?) {
        when (kind) {
            6 -> MomentComposeScreen(
                first as Function0<Unit>, second as Function0<Unit>, third as MomentComposeViewModel?, composer as Composer,
                RecomposeScopeImplKt.updateChangedFlags(changed or 1), defaults,
            )
            else -> error("InviteMembersScreenUpdate kind $kind")
        }
    }
}
