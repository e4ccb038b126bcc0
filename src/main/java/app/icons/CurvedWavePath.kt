/*
 * Draws a symmetric arch from (8,16.5) through a peak at (11,14.2) down to (14,16.5).
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder

internal val CurvedWavePath: PathBuilder.() -> Unit = {
    moveTo(8f, 16.5f)
    curveToRelative(0.5f, -1.6f, 1.7f, -2.3f, 3f, -2.3f)
    reflectiveCurveToRelative(2.5f, 0.7f, 3f, 2.3f)
}
