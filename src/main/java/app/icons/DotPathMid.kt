/*
 * Draws a 0.01-long stroke at (12,9.5), which the round cap shows as a dot.
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder

internal object DotPathMid : (PathBuilder) -> Unit {
    override fun invoke(builder: PathBuilder) {
        builder.moveTo(12f, 9.5f)
        builder.lineToRelative(0.01f, 0f)
    }
}
