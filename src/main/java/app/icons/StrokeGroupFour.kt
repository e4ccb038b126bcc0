/*
 * Stacks four paths onto the given builder through addStrokePath. Each one becomes a separate
 * stroke with the same style, and later strokes draw over earlier ones.
 */
package app.icons

import androidx.compose.ui.graphics.vector.ImageVector

/** 图标绘制单元：第 4 组轮廓笔画。 */
internal object StrokeGroupFour : (ImageVector.Builder) -> Unit {
    override fun invoke(builder: ImageVector.Builder) {
        addStrokePath(builder, DiagonalPath)
        addStrokePath(builder, EyeSlashPath)
        addStrokePath(builder, ArcPath)
        addStrokePath(builder, CurveLoopPath)
    }
}
