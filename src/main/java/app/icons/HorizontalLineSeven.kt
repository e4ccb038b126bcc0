/*
 * Traces a single horizontal segment at y 7, running from x 4 to x 20.
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder
import kotlin.jvm.functions.Function1

object HorizontalLineSeven : Function1<PathBuilder, Unit> {

    override fun invoke(builder: PathBuilder) {
        builder.moveTo(4F, 7F)
        builder.lineTo(20F, 7F)
    }
}
