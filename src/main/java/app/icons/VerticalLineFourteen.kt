/*
 * Traces a single vertical segment at x 14, from y 11 down to y 17.
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder
import kotlin.jvm.functions.Function1

object VerticalLineFourteen : Function1<PathBuilder, Unit> {

    override fun invoke(builder: PathBuilder) {
        builder.moveTo(14F, 11F)
        builder.lineTo(14F, 17F)
    }
}
