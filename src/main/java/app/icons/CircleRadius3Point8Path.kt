/*
 * Draws a circle of radius 3.8 around (12,12), starting from its left point (8.2,12).
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder

internal object CircleRadius3Point8Path : (PathBuilder) -> Unit {
    override fun invoke(builder: PathBuilder) {
        builder.moveTo(12f, 12f)
        builder.moveToRelative(-3.8f, 0f)
        // Two 7.6-wide half arcs are used because one arc cannot return to its own start point.
        builder.arcToRelative(3.8f, 3.8f, 0f, true, true, 7.6f, 0f)
        builder.arcToRelative(3.8f, 3.8f, 0f, true, true, -7.6f, 0f)
    }
}
