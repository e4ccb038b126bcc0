/*
 * Draws a 0.01-long stroke at (8.5,9.5), which the round cap shows as a dot.
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder

internal object DotPathTiny : (PathBuilder) -> Unit {
    override fun invoke(builder: PathBuilder) {
        builder.moveTo(8.5f, 9.5f)
        builder.lineToRelative(0.01f, 0f)
    }
}
