/*
 * Draws a full circle of radius 3.5 about (9,11). It starts at (5.5,11), then two half-arcs each
 * span the 7-unit diameter.
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder

internal val CircleRadius3Point5Path: PathBuilder.() -> Unit = {
    moveTo(9f, 11f)
    moveToRelative(-3.5f, 0f)
    arcToRelative(3.5f, 3.5f, 0f, isMoreThanHalf = true, isPositiveArc = true, 7f, 0f)
    arcToRelative(3.5f, 3.5f, 0f, isMoreThanHalf = true, isPositiveArc = true, -7f, 0f)
}
