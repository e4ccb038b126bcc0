/*
 * Adds six paths in order through addStrokePath. ShapeCornerPath is added last, so it is drawn
 * over the circle and the dots.
 */
package app.icons

import androidx.compose.ui.graphics.vector.ImageVector

/** 图标绘制单元：第 6 组轮廓笔画。 */
internal object StrokeGroupSix : (ImageVector.Builder) -> Unit {
    override fun invoke(builder: ImageVector.Builder) {
        addStrokePath(builder, CirclePath2)
        addStrokePath(builder, TinyDotPath)
        addStrokePath(builder, DotAt10Path)
        addStrokePath(builder, DotAt13Path)
        addStrokePath(builder, DotAt17Path)
        addStrokePath(builder, ShapeCornerPath)
    }
}
