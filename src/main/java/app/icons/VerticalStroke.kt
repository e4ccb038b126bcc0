/*
 * Traces a single vertical segment at x 10, from y 11 down to y 17.
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder
import kotlin.jvm.functions.Function1

object VerticalStroke : Function1<PathBuilder, Unit> {

    override fun invoke(builder: PathBuilder) {
        builder.moveTo(10F, 11F)
        builder.lineTo(10F, 17F)
    }
}
