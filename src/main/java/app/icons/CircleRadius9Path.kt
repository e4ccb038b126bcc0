/*
 * Draws a circle of radius 9 about (12,12), spanning x 3 to 21. It starts at (3,12) and joins two
 * 18-unit half-arcs.
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder

internal val CircleRadius9Path: PathBuilder.() -> Unit = {
    moveTo(12f, 12f)
    moveToRelative(-9f, 0f)
    arcToRelative(9f, 9f, 0f, isMoreThanHalf = true, isPositiveArc = true, 18f, 0f)
    arcToRelative(9f, 9f, 0f, isMoreThanHalf = true, isPositiveArc = true, -18f, 0f)
}
