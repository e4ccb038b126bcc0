/*
 * Outlines a ticket shape: a rectangle from (3,6) to (21,18) with radius-2 corners and a notch cut
 * into each side edge at y 11.5.
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder

internal object LabelPath : (PathBuilder) -> Unit {
    override fun invoke(builder: PathBuilder) {
        builder.moveTo(3f, 8f)
        builder.arcToRelative(2f, 2f, 0f, false, true, 2f, -2f)
        builder.lineTo(19f, 6f)
        builder.arcToRelative(2f, 2f, 0f, false, true, 2f, 2f)
        builder.lineTo(21f, 9.5f)
        // The right notch curves inward from (21,9.5) to (19,11.5), and the mirrored curve returns
        // it to (21,13.5), 2 units deep.
        builder.curveToRelative(-1.1f, 0f, -2f, 0.9f, -2f, 2f)
        builder.reflectiveCurveToRelative(0.9f, 2f, 2f, 2f)
        builder.lineTo(21f, 16f)
        builder.arcToRelative(2f, 2f, 0f, false, true, -2f, 2f)
        builder.lineTo(5f, 18f)
        builder.arcToRelative(2f, 2f, 0f, false, true, -2f, -2f)
        builder.lineTo(3f, 13.5f)
        // The left notch mirrors the right one: from (3,13.5) to (5,11.5) and back to (3,9.5).
        // close() then closes the outline up to (3,8).
        builder.curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
        builder.reflectiveCurveToRelative(-0.9f, -2f, -2f, -2f)
        builder.close()
    }
}
