/*
 * Adds BellPath and then SmileArcPath to the given builder as two separate strokes in the same
 * style.
 */
package app.icons

import androidx.compose.ui.graphics.vector.ImageVector

/** 图标绘制单元：第 1 组轮廓笔画。 */
internal object StrokeGroupOne : (ImageVector.Builder) -> Unit {
    override fun invoke(builder: ImageVector.Builder) {
        addStrokePath(builder, BellPath)
        addStrokePath(builder, SmileArcPath)
    }
}
