/*
 * Strokes DiamondPath first and then the small dot at (7.5,7.5), in that order, onto the given
 * builder.
 */
package app.icons

import androidx.compose.ui.graphics.vector.ImageVector

/** 图标绘制单元：第 8 组轮廓笔画。 */
internal object StrokeGroupEight : (ImageVector.Builder) -> Unit {
    override fun invoke(builder: ImageVector.Builder) {
        addStrokePath(builder, DiamondPath)
        addStrokePath(builder, DotPathSmall)
    }
}
