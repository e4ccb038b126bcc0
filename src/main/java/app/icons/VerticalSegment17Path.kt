/*
 * Draws a vertical segment at x 17 from y 13 to 19.
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder

internal val VerticalSegment17Path: PathBuilder.() -> Unit = {
    moveTo(17f, 13f)
    lineTo(17f, 19f)
}
