/*
 * Traces one vertical segment from (12,14), moving 3 units down by a relative step to end at
 * (12,17).
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder
import kotlin.jvm.functions.Function1

object ShortStem : Function1<PathBuilder, Unit> {

    override fun invoke(builder: PathBuilder) {
        builder.moveTo(12F, 14F)
        builder.lineToRelative(0F, 3F)
    }
}
