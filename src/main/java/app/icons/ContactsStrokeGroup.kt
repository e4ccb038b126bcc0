/*
 * Inside with(iconLazyA), passes four paths to addStrokePath in this order: CardOutline,
 * LeftEdgeLine, SmallCirclePath and CurvedWavePath.
 */
package app.icons

import androidx.compose.ui.graphics.vector.ImageVector

internal val ContactsStrokeGroup: ImageVector.Builder.() -> Unit = {
    with(iconLazyA) {
        addStrokePath(CardOutline)
        addStrokePath(LeftEdgeLine)
        addStrokePath(SmallCirclePath)
        addStrokePath(CurvedWavePath)
    }
}
