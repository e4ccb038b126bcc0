/*
 * Traces an open U from (6,7) down to (6.8,19.5), then a radius-2 corner to (8.8,21.4), across to
 * (15.2,21.4), a corner to (17.2,19.5) and up to (18,7). The top is never closed.
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder
import kotlin.jvm.functions.Function1

object BinBody : Function1<PathBuilder, Unit> {

    override fun invoke(builder: PathBuilder) {
        builder.moveTo(6F, 7F)
        builder.lineTo(6.8F, 19.5F)
        builder.arcToRelative(2F, 2F, 0F, false, false, 2F, 1.9F)
        builder.lineTo(15.2F, 21.4F)
        builder.arcToRelative(2F, 2F, 0F, false, false, 2F, -1.9F)
        builder.lineTo(18F, 7F)
    }
}
