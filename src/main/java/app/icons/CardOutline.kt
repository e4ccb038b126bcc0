/*
 * Traces a closed outline from (5,4) to (17,4), a radius-2 corner to (19,6), down to (19,18), a
 * corner to (17,20), then to (5,20). close() draws the square left edge back to the start.
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder
import kotlin.jvm.functions.Function1

object CardOutline : Function1<PathBuilder, Unit> {

    override fun invoke(builder: PathBuilder) {
        builder.moveTo(5F, 4F)
        builder.lineTo(17F, 4F)
        builder.arcToRelative(2F, 2F, 0F, false, true, 2F, 2F)
        builder.lineTo(19F, 18F)
        builder.arcToRelative(2F, 2F, 0F, false, true, -2F, 2F)
        builder.lineTo(5F, 20F)
        builder.close()
    }
}
