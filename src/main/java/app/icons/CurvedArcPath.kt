/*
 * Draws one open cubic curve from (3,20) rising to (10,14).
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder

internal val CurvedArcPath: PathBuilder.() -> Unit = {
    moveTo(3f, 20f)
    curveToRelative(0f, -3.3f, 3.1f, -6f, 7f, -6f)
}
