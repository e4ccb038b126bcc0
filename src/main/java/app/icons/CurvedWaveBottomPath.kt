/*
 * Draws a symmetric arch from (6.5,18.5) through a peak at (12,15.2) down to (17.5,18.5).
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder

internal val CurvedWaveBottomPath: PathBuilder.() -> Unit = {
    moveTo(6.5f, 18.5f)
    curveToRelative(0.8f, -2.2f, 2.9f, -3.3f, 5.5f, -3.3f)
    reflectiveCurveToRelative(4.7f, 1.1f, 5.5f, 3.3f)
}
