/*
 * Draws a rounded speech-bubble outline in the 24-unit viewport, with a tail at the lower left;
 * addStrokePath runs it on a new PathBuilder.
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder

internal object ChatBubblePath : (PathBuilder) -> Unit {
    override fun invoke(builder: PathBuilder) {
        builder.moveTo(4f, 6f)
        builder.arcToRelative(2f, 2f, 0f, false, true, 2f, -2f)
        builder.lineTo(18f, 4f)
        builder.arcToRelative(2f, 2f, 0f, false, true, 2f, 2f)
        builder.lineTo(20f, 15f)
        builder.arcToRelative(2f, 2f, 0f, false, true, -2f, 2f)
        builder.lineTo(9f, 17f)
        // The tail runs from (9,17) by (-4,3.5) down to (5,20.5), then straight back up to (5,17).
        builder.lineToRelative(-4f, 3.5f)
        builder.lineTo(5f, 17f)
        builder.arcToRelative(2f, 2f, 0f, false, true, -1f, -1.7f)
        builder.close()
    }
}
