/*
 * Draws a circle of radius 9 around (12,12) as two 18-wide arcs from (3,12), 3 units in from the
 * viewport edge.
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder

internal object LargeRingPath : (PathBuilder) -> Unit {
    override fun invoke(builder: PathBuilder) {
        builder.moveTo(12f, 12f)
        builder.moveToRelative(-9f, 0f)
        builder.arcToRelative(9f, 9f, 0f, true, true, 18f, 0f)
        builder.arcToRelative(9f, 9f, 0f, true, true, -18f, 0f)
    }
}
