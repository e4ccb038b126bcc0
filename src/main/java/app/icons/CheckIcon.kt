/*
 * Adds one stroked open path to the given ImageVector.Builder, from (5,12.5) down to (9.5,17) and
 * then up to (19,6.5).
 */
package app.icons

import androidx.compose.ui.graphics.vector.ImageVector
import kotlin.jvm.functions.Function1

object CheckIcon : Function1<ImageVector.Builder, Unit> {

    override fun invoke(builder: ImageVector.Builder) {
        val bundle = iconLazyA

        addStrokePath(builder) {
            moveTo(5F, 12.5F)
            lineTo(9.5F, 17F)
            lineTo(19F, 6.5F)
        }
    }
}
