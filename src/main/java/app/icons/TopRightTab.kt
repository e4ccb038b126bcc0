/*
 * Traces a closed box from (15,4) to (18,4), a radius-2 corner to (20,6), then down to (20,9) and
 * back to (15,9). Only the top-right corner is rounded.
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder
import kotlin.jvm.functions.Function1

object TopRightTab : Function1<PathBuilder, Unit> {

    override fun invoke(builder: PathBuilder) {
        builder.moveTo(15F, 4F)
        builder.lineTo(18F, 4F)
        builder.arcToRelative(2F, 2F, 0F, false, true, 2F, 2F)
        builder.lineTo(20F, 9F)
        builder.lineTo(15F, 9F)
        builder.close()
    }
}
