/*
 * Draws a horizontal segment at y 15 from x 15 to 17.
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder

internal val HorizontalSegment15To17Path: PathBuilder.() -> Unit = {
    moveTo(15f, 15f)
    lineTo(17f, 15f)
}
