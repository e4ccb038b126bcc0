/*
 * Inside with(iconLazyA), passes RoundedFrame, ArcHandle and ShortStem to addStrokePath in that
 * order.
 */
package app.icons

import androidx.compose.ui.graphics.vector.ImageVector

internal val LockStrokeGroup: ImageVector.Builder.() -> Unit = {
    with(iconLazyA) {
        addStrokePath(RoundedFrame)
        addStrokePath(ArcHandle)
        addStrokePath(ShortStem)
    }
}
