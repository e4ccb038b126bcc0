/*
 * Traces an open bracket from (18,11) right to x 21, down to y 20 and back to (18,20), with
 * radius-1 rounded corners.
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder

internal val ArrowShapePath: PathBuilder.() -> Unit = {
    moveTo(18f, 11f)
    lineTo(20f, 11f)
    arcToRelative(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1f, 1f)
    lineTo(21f, 19f)
    arcToRelative(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = true, -1f, 1f)
    lineTo(18f, 20f)
}
