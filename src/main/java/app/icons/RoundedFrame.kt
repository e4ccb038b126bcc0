/*
 * Traces a closed rectangle with radius-2 corners on all four sides. It starts at (5,11), arcs to
 * (7,9), and runs through (17,9), (19,11), (19,19), (17,21) and (7,21) to (5,19). close() then
 * returns it to (5,11).
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder
import kotlin.jvm.functions.Function1

object RoundedFrame : Function1<PathBuilder, Unit> {

    override fun invoke(builder: PathBuilder) {
        builder.moveTo(5F, 11F)
        builder.arcToRelative(2F, 2F, 0F, false, true, 2F, -2F)
        builder.lineTo(17F, 9F)
        builder.arcToRelative(2F, 2F, 0F, false, true, 2F, 2F)
        builder.lineTo(19F, 19F)
        builder.arcToRelative(2F, 2F, 0F, false, true, -2F, 2F)
        builder.lineTo(7F, 21F)
        builder.arcToRelative(2F, 2F, 0F, false, true, -2F, -2F)
        builder.close()
    }
}
