/*
 * Draws a vertical segment at x 10 from y 14 to 20.
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder

internal val VerticalSegment10Path: PathBuilder.() -> Unit = {
    moveTo(10f, 14f)
    lineTo(10f, 20f)
}
