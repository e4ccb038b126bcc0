/*
 * Adds three paths, one stroke each and in order, to the given builder through addStrokePath.
 */
package app.icons

import androidx.compose.ui.graphics.vector.ImageVector

/** 图标绘制单元：第 3 组轮廓笔画。 */
internal object StrokeGroupThree : (ImageVector.Builder) -> Unit {
    override fun invoke(builder: ImageVector.Builder) {
        addStrokePath(builder, RoundedRectPath)
        addStrokePath(builder, HorizontalRulePath)
        addStrokePath(builder, DotAt16Path)
    }
}
