/*
 * Outlines a closed shape spanning x 1 to 23 and y 3 to 21, with radius-2 corners and a raised top
 * section between x 5.5 and 18.5.
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder

/**
 * The final close() draws the right side, from (23,8) back down to the start at (23,19).
 */
internal val FolderOutlinePath: PathBuilder.() -> Unit = {
    moveTo(23f, 19f)
    arcToRelative(2f, 2f, 0f, isMoreThanHalf = false, isPositiveArc = true, -2f, 2f)
    lineTo(3f, 21f)
    arcToRelative(2f, 2f, 0f, isMoreThanHalf = false, isPositiveArc = true, -2f, -2f)
    lineTo(1f, 8f)
    arcToRelative(2f, 2f, 0f, isMoreThanHalf = false, isPositiveArc = true, 2f, -2f)
    lineTo(5.5f, 6f)
    lineTo(7f, 3f)
    lineTo(17f, 3f)
    lineTo(18.5f, 6f)
    lineTo(21f, 6f)
    arcToRelative(2f, 2f, 0f, isMoreThanHalf = false, isPositiveArc = true, 2f, 2f)
    close()
}
