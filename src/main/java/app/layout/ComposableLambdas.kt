package app.layout

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.align
import app.compose.runComposable

/**
 * Int sizes are widened to Float, so spacer(8, ...) draws the same 8 dp gap as heightSpacer(8f,
 * ...).
 */
object ComposableLambdas {
    /** A vertical gap of [height] dp. */
    @JvmStatic
    fun heightSpacer(height: Float, modifier: Modifier, composer: Composer, changed: Int) =
        runComposable(composer) { Spacer(modifier.height(height.dp)) }

    // contacts: the add-friend request field's gap

    /** A vertical gap of [height] dp, as the add-friend screen's lowered field calls it. */
    @JvmStatic
    fun spacer(height: Int, modifier: Modifier, composer: Composer, changed: Int) = heightSpacer(height.toFloat(), modifier, composer, changed)

    // wallet: the wallet body's spinner

    /** Opens the branch's group [key] and gives the modifier that centres a child in the Box (`Modifier.align(Center)`). */
    @JvmStatic
    fun centeredModifier(composer: Composer, key: Int, alignment: Alignment.Companion, boxScope: app.compose.BoxScopeInstance, modifier: Modifier.Companion): Modifier {
        // Opens a group it does not close. The caller must end it with endReplaceableGroup after
        // drawing the child.
        composer.startReplaceableGroup(key)
        return boxScope.align(modifier, alignment.Center)
    }
}
