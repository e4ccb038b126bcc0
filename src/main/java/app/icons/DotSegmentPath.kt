/*
 * Draws a vertical segment only 0.01 long, starting at (20,20).
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder

internal val DotSegmentPath: PathBuilder.() -> Unit = {
    moveTo(20f, 20f)
    lineTo(20f, 20.01f)
}
