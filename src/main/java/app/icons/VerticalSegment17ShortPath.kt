/*
 * Draws a vertical segment at x 17 from y 17 to 20.
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder

internal val VerticalSegment17ShortPath: PathBuilder.() -> Unit = {
    moveTo(17f, 17f)
    lineTo(17f, 20f)
}
