/*
 * Strokes a radius-3.8 circle spanning y 8.2 to 15.8, then the hump that peaks at (12,15).
 */
package app.icons

import androidx.compose.ui.graphics.vector.ImageVector

/** 图标绘制单元：第 10 组轮廓笔画。 */
internal object StrokeGroupTen : (ImageVector.Builder) -> Unit {
    override fun invoke(builder: ImageVector.Builder) {
        addStrokePath(builder, CircleRadius3Point8Path)
        addStrokePath(builder, PersonArcPath)
    }
}
