/*
 * Draws an open hump from (5.5,20) up to (12,15) and mirrored down to (18.5,20); without close()
 * no base line is drawn.
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder

internal object PersonArcPath : (PathBuilder) -> Unit {
    override fun invoke(builder: PathBuilder) {
        builder.moveTo(5.5f, 20f)
        builder.curveToRelative(0.9f, -3.3f, 3.4f, -5f, 6.5f, -5f)
        builder.reflectiveCurveToRelative(5.6f, 1.7f, 6.5f, 5f)
    }
}
