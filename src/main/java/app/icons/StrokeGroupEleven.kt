/*
 * Strokes the chat bubble and then three dots on the line y 9.5, at x 8.5, 12 and 15.5, each 3.5
 * apart.
 */
package app.icons

import androidx.compose.ui.graphics.vector.ImageVector

/** 图标绘制单元：第 11 组轮廓笔画。 */
internal object StrokeGroupEleven : (ImageVector.Builder) -> Unit {
    override fun invoke(builder: ImageVector.Builder) {
        addStrokePath(builder, ChatBubblePath)
        addStrokePath(builder, DotPathTiny)
        addStrokePath(builder, DotPathMid)
        addStrokePath(builder, DotPathLow)
    }
}
