/*
 * Outlines a small closed shape. It curves up from (12,17) to (15.5,15), runs counterclockwise
 * radius-1.5 arcs around a flat top at y 13.5 between x 14 and 12, and returns through (10.5,15).
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder

internal object ShapeCornerPath : (PathBuilder) -> Unit {
    override fun invoke(builder: PathBuilder) {
        builder.moveTo(12f, 17f)
        builder.curveToRelative(2f, 0f, 3.5f, -0.7f, 3.5f, -2f)
        builder.arcToRelative(1.5f, 1.5f, 0f, false, false, -1.5f, -1.5f)
        builder.lineTo(12f, 13.5f)
        builder.arcToRelative(1.5f, 1.5f, 0f, false, false, -1.5f, 1.5f)
        builder.curveToRelative(0f, 1.3f, 1.5f, 2f, 1.5f, 2f)
        builder.close()
    }
}
