/*
 * Traces a closed square from (4,6). A radius-2 corner leads to (6,4), then the path runs to
 * (9,4), (9,9) and (4,9). close() returns it to (4,6).
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder
import kotlin.jvm.functions.Function1

object CornerBox : Function1<PathBuilder, Unit> {

    override fun invoke(builder: PathBuilder) {
        builder.moveTo(4F, 6F)
        builder.arcToRelative(2F, 2F, 0F, false, true, 2F, -2F)
        builder.lineTo(9F, 4F)
        builder.lineTo(9F, 9F)
        builder.lineTo(4F, 9F)
        builder.close()
    }
}
