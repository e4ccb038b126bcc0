/*
 * Draws a closed 5-by-5 square from (4,15) to (9,20), with its bottom-left corner rounded at
 * radius 2.
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder

internal val RoundedCornerLinePath: PathBuilder.() -> Unit = {
    moveTo(4f, 15f)
    lineTo(9f, 15f)
    lineTo(9f, 20f)
    lineTo(6f, 20f)
    arcToRelative(2f, 2f, 0f, isMoreThanHalf = false, isPositiveArc = true, -2f, -2f)
    close()
}
