/*
 * Draws a circle of radius 3.2 around (12,12), starting from its left point (8.8,12).
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder

internal object CircleRadius3Point2Path : (PathBuilder) -> Unit {
    override fun invoke(builder: PathBuilder) {
        builder.moveTo(12f, 12f)
        builder.moveToRelative(-3.2f, 0f)
        // A single arc whose start and end are the same point draws nothing, so the circle is two
        // 6.4-wide halves.
        builder.arcToRelative(3.2f, 3.2f, 0f, true, true, 6.4f, 0f)
        builder.arcToRelative(3.2f, 3.2f, 0f, true, true, -6.4f, 0f)
    }
}
