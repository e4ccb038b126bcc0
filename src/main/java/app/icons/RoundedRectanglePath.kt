/*
 * Draws a closed rectangle from (3,4) to (17,14) with radius-1 arcs at all four corners.
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder

/**
 * The path starts just below the top-left arc at (3,5), so close() supplies the left edge up from
 * (3,13).
 */
internal val RoundedRectanglePath: PathBuilder.() -> Unit = {
    moveTo(3f, 5f)
    arcToRelative(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1f, -1f)
    lineTo(16f, 4f)
    arcToRelative(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1f, 1f)
    lineTo(17f, 13f)
    arcToRelative(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = true, -1f, 1f)
    lineTo(4f, 14f)
    arcToRelative(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = true, -1f, -1f)
    close()
}
