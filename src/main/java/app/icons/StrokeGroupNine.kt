/*
 * Strokes a radius-3.2 circle around (12,12), then eight rays whose outer ends lie about 9 units
 * from that centre.
 */
package app.icons

import androidx.compose.ui.graphics.vector.ImageVector

/** 图标绘制单元：第 9 组轮廓笔画。 */
internal object StrokeGroupNine : (ImageVector.Builder) -> Unit {
    override fun invoke(builder: ImageVector.Builder) {
        addStrokePath(builder, CircleRadius3Point2Path)
        addStrokePath(builder, SunRaysPath)
    }
}
