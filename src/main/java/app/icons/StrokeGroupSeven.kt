/*
 * Inside with(iconLazyA), passes seven paths to addStrokePath in order, from CornerBox and
 * TopRightTab through DotSegmentPath.
 */
package app.icons

import androidx.compose.ui.graphics.vector.ImageVector

internal val StrokeGroupSeven: ImageVector.Builder.() -> Unit = {
    with(iconLazyA) {
        addStrokePath(CornerBox)
        addStrokePath(TopRightTab)
        // The paths from RoundedCornerLinePath through DotSegmentPath all lie within x 4 to 20 and
        // y 15 to 20.01.
        addStrokePath(RoundedCornerLinePath)
        addStrokePath(HorizontalSegment15To17Path)
        addStrokePath(VerticalSegment20Path)
        addStrokePath(VerticalSegment17ShortPath)
        addStrokePath(DotSegmentPath)
    }
}
