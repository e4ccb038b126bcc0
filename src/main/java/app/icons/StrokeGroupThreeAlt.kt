/*
 * Combines a radius-9 circle at (12,12) with a radius-2.6 circle at (12,11). A lower arch lies
 * inside the larger circle.
 */
package app.icons

import androidx.compose.ui.graphics.vector.ImageVector

internal val StrokeGroupThreeAlt: ImageVector.Builder.() -> Unit = {
    with(iconLazyA) {
        addStrokePath(CircleRadius9Path)
        addStrokePath(CircleRadius2Point6Path)
        addStrokePath(CurvedWaveBottomPath)
    }
}
