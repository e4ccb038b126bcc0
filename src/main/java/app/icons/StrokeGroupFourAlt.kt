/*
 * Combines a radius-4 circle at (12,12) and a curve from (3,20). It adds a vertical and a
 * horizontal segment that cross at (17,16).
 */
package app.icons

import androidx.compose.ui.graphics.vector.ImageVector

internal val StrokeGroupFourAlt: ImageVector.Builder.() -> Unit = {
    with(iconLazyA) {
        addStrokePath(CircleRadius4Path)
        addStrokePath(CurvedArcPath)
        addStrokePath(VerticalSegment17Path)
        addStrokePath(HorizontalSegment16Path)
    }
}
