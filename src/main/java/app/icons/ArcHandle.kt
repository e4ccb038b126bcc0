/*
 * Traces an open bracket: up from (8,9) to (8,6.5), a radius-4 half-circle 8 units right to
 * (16,6.5), then back down to (16,9).
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder
import kotlin.jvm.functions.Function1

object ArcHandle : Function1<PathBuilder, Unit> {

    override fun invoke(builder: PathBuilder) {
        builder.moveTo(8F, 9F)
        builder.lineTo(8F, 6.5F)
        builder.arcToRelative(4F, 4F, 0F, false, true, 8F, 0F)
        builder.lineTo(16F, 9F)
    }
}
