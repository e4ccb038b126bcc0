/*
 * Draws a 0.01-long stroke leftward from (7.5,7.5), which shows as a round-capped dot.
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder

internal object DotPathSmall : (PathBuilder) -> Unit {
    override fun invoke(builder: PathBuilder) {
        builder.moveTo(7.5f, 7.5f)
        builder.lineToRelative(-0.01f, 0f)
    }
}
