/*
 * Outlines a diamond through (12,3), (21,12), (12,21) and (3,12), after an opening step from
 * PathSteps.moveAndLineTo and a radius-2 corner arc.
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder

internal object DiamondPath : (PathBuilder) -> Unit {
    override fun invoke(builder: PathBuilder) {
        PathSteps.moveAndLineTo(builder, "\$this\$line", 3f, 12f, 3f, 5f)
        builder.arcToRelative(2f, 2f, 0f, false, true, 2f, -2f)
        builder.lineTo(12f, 3f)
        builder.lineTo(21f, 12f)
        builder.lineTo(12f, 21f)
        builder.lineTo(3f, 12f)
        builder.close()
    }
}
