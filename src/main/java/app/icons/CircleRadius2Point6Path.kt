/*
 * Draws a full circle of radius 2.6 about (12,11). It steps left to (9.4,11), then two half-arcs
 * each span the 5.2 diameter.
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder

internal val CircleRadius2Point6Path: PathBuilder.() -> Unit = {
    moveTo(12f, 11f)
    moveToRelative(-2.6f, 0f)
    arcToRelative(2.6f, 2.6f, 0f, isMoreThanHalf = true, isPositiveArc = true, 5.2f, 0f)
    arcToRelative(2.6f, 2.6f, 0f, isMoreThanHalf = true, isPositiveArc = true, -5.2f, 0f)
}
