/*
 * Draws a vertical segment at x 20 from y 15 to 17.
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder

internal val VerticalSegment20Path: PathBuilder.() -> Unit = {
    moveTo(20f, 15f)
    lineTo(20f, 17f)
}
