/*
 * Traces an open tab: up from (9,7) to (9,4.5), a radius-1 corner to (10,3.5), across to (14,3.5),
 * a corner to (15,4.5), then down to (15,7). The bottom stays open.
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder
import kotlin.jvm.functions.Function1

object TopTab : Function1<PathBuilder, Unit> {

    override fun invoke(builder: PathBuilder) {
        builder.moveTo(9F, 7F)
        builder.lineTo(9F, 4.5F)
        builder.arcToRelative(1F, 1F, 0F, false, true, 1F, -1F)
        builder.lineTo(14F, 3.5F)
        builder.arcToRelative(1F, 1F, 0F, false, true, 1F, 1F)
        builder.lineTo(15F, 7F)
    }
}
