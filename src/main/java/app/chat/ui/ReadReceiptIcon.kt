/*
 * Draws a tick-mark icon into a DrawScope. An unread message gets a single tick in unreadColor,
 * and a read one gets two side-by-side ticks in readColor. Every point is a fraction of the canvas
 * width or height, so the shape scales with the size it is given.
 */
package app.chat.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

import kotlin.jvm.functions.Function1

class ReadReceiptIcon(
    val readColor: Color,
    val unreadColor: Color,
    val isRead: Boolean
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        // The var first holds the 1.6 dp stroke width in pixels. It is later reused as the second
        // tick's horizontal offset.
        var size = with(drawScope) { 1.6.dp.toPx() }
        val stroke = Stroke(width = size, cap = StrokeCap.Round, join = StrokeJoin.Round)
        val color = if (isRead) readColor else unreadColor
        if (isRead) {
            val path = Path()
            // The first tick starts at the left edge at 55% height, drops to 28% width near the
            // bottom, then rises to 55% width at 20% height.
            path.moveTo(0.0f, drawScope.size.height * 0.55f)
            path.lineTo(drawScope.size.width * 0.28f, drawScope.size.height * 0.95f)
            path.lineTo(drawScope.size.width * 0.55f, drawScope.size.height * 0.2f)
            drawScope.drawPath(path, color, style = stroke)
        }
        // Shift the second tick right when the first one is drawn
        size = if (isRead) drawScope.size.width * 0.22f else 0f
        // On a 100 px wide canvas that is read, the offset is 22 px, so the second tick spans x
        // from 47 to 114, reaching past the canvas width. When unread it spans x from 25 to 92.
        val path2 = Path()
        path2.moveTo(size + (drawScope.size.width * 0.25f), drawScope.size.height * 0.55f)
        path2.lineTo(size + (drawScope.size.width * 0.53f), drawScope.size.height * 0.95f)
        path2.lineTo(size + (drawScope.size.width * 0.92f), drawScope.size.height * 0.1f)
        drawScope.drawPath(path2, color, style = stroke)
    }
}
