/*
 * Draws a horizontal segment at y 16 from x 14 to 20.
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder

internal val HorizontalSegment16Path: PathBuilder.() -> Unit = {
    moveTo(14f, 16f)
    lineTo(20f, 16f)
}
