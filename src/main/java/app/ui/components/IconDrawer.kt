package app.ui.components

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

// Draws the icon on a 100 x 100 grid scaled to the canvas width.
val IconDrawer: DrawScope.() -> Unit = {
    val unit = size.width / 100f

    // Background
    val corner = 22f * unit
    drawRoundRect(
        color = Color.Black,
        size = Size(size.width, size.height),
        cornerRadius = CornerRadius(corner, corner),
    )

    // Bubble tail
    val tail = Path()
    val tailTop = 80f * unit
    tail.moveTo(14f * unit, tailTop)
    tail.lineTo(28f * unit, tailTop)
    tail.lineTo(12f * unit, 96f * unit)
    tail.close()
    drawPath(tail, Color.Black)

    // Ring
    val centerX = unit * 50f
    drawCircle(
        color = Color(0xFFFFD700),
        radius = unit * 30f,
        center = Offset(centerX, 46f * unit),
        alpha = 0.85f,
        style = Stroke(width = unit * 2.5f),
    )

    // Letter V
    val letter = Path()
    val top = 32.23f * unit
    letter.moveTo(38.28f * unit, top)
    val bottom = 51.77f * unit
    letter.lineTo(46.09f * unit, bottom)
    letter.lineTo(53.91f * unit, bottom)
    letter.lineTo(61.72f * unit, top)
    letter.lineTo(55.86f * unit, top)
    letter.lineTo(centerX, 43.95f * unit)
    letter.lineTo(44.14f * unit, top)
    letter.close()
    drawPath(letter, Color(0xFFFFD700))
}
