/*
 * Inside with(iconLazyA), passes five paths to addStrokePath in order: HorizontalLineSeven,
 * TopTab, BinBody, VerticalStroke and VerticalLineFourteen.
 */
package app.icons

import androidx.compose.ui.graphics.vector.ImageVector

internal val StrokeGroupFive: ImageVector.Builder.() -> Unit = {
    with(iconLazyA) {
        addStrokePath(HorizontalLineSeven)
        addStrokePath(TopTab)
        addStrokePath(BinBody)
        addStrokePath(VerticalStroke)
        addStrokePath(VerticalLineFourteen)
    }
}
