/*
 * Draws a full circle of radius 2.2 about (11,11). It starts at (8.8,11) and joins two 4.4-unit
 * half-arcs.
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder

internal val SmallCirclePath: PathBuilder.() -> Unit = {
    moveTo(11f, 11f)
    moveToRelative(-2.2f, 0f)
    arcToRelative(2.2f, 2.2f, 0f, isMoreThanHalf = true, isPositiveArc = true, 4.4f, 0f)
    arcToRelative(2.2f, 2.2f, 0f, isMoreThanHalf = true, isPositiveArc = true, -4.4f, 0f)
}
