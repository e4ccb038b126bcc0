/*
 * Draws a horizontal segment at y 20 from x 7 to 13.
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder

internal val HorizontalSegment20Path: PathBuilder.() -> Unit = {
    moveTo(7f, 20f)
    lineTo(13f, 20f)
}
