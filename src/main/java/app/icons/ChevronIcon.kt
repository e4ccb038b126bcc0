/*
 * Adds one stroked open path to the given ImageVector.Builder, from (9,6) to (15,12) and back to
 * (9,18), making a right-pointing V.
 */
package app.icons

import androidx.compose.ui.graphics.vector.ImageVector
import kotlin.jvm.functions.Function1

object ChevronIcon : Function1<ImageVector.Builder, Unit> {

    override fun invoke(builder: ImageVector.Builder) {
        val bundle = iconLazyA

        addStrokePath(builder) {
            moveTo(9F, 6F)
            lineTo(15F, 12F)
            lineTo(9F, 18F)
        }
    }
}
