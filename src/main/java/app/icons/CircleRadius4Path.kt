/*
 * Draws a full circle of radius 4 about (12,12). It starts at (8,12), then two half-arcs each
 * cover the 8-unit diameter.
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder

internal val CircleRadius4Path: PathBuilder.() -> Unit = {
    moveTo(12f, 12f)
    moveToRelative(-4f, 0f)
    arcToRelative(4f, 4f, 0f, isMoreThanHalf = true, isPositiveArc = true, 8f, 0f)
    arcToRelative(4f, 4f, 0f, isMoreThanHalf = true, isPositiveArc = true, -8f, 0f)
}
