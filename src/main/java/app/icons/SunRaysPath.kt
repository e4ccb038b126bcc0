/*
 * Draws eight rays around (12,12), each about 2.4 units long. Every moveTo starts a new subpath,
 * so the rays stay unconnected.
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder

internal object SunRaysPath : (PathBuilder) -> Unit {
    override fun invoke(builder: PathBuilder) {
        // This ray starts at (12,3), 9 units above the centre, and ends at (12.6,5.3). The 0.6
        // sideways offset tilts the vertical and horizontal rays slightly.
        builder.moveTo(12f, 3f)
        builder.lineToRelative(0.6f, 2.3f)
        builder.moveTo(12f, 21f)
        builder.lineToRelative(-0.6f, -2.3f)
        builder.moveTo(3f, 12f)
        builder.lineToRelative(2.3f, -0.6f)
        builder.moveTo(21f, 12f)
        builder.lineToRelative(-2.3f, 0.6f)
        // The diagonal rays start 6.4 units from the centre on each axis, about 9.05 away, and
        // move by 1.7 on each axis.
        builder.moveTo(5.6f, 5.6f)
        builder.lineToRelative(1.7f, 1.7f)
        builder.moveTo(18.4f, 18.4f)
        builder.lineToRelative(-1.7f, -1.7f)
        builder.moveTo(18.4f, 5.6f)
        builder.lineToRelative(-1.7f, 1.7f)
        builder.moveTo(5.6f, 18.4f)
        builder.lineToRelative(1.7f, -1.7f)
    }
}
