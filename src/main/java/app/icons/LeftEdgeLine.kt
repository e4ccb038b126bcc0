/*
 * Traces one vertical segment from (5,4), moving 16 units down by a relative step to end at
 * (5,20).
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder
import kotlin.jvm.functions.Function1

object LeftEdgeLine : Function1<PathBuilder, Unit> {

    override fun invoke(builder: PathBuilder) {
        builder.moveTo(5F, 4F)
        builder.lineToRelative(0F, 16F)
    }
}
