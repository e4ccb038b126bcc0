/*
 * Outlines a handset as one closed path. It starts at (6.6,10.8), runs along the lower end to
 * (21,19), sweeps across the back to (4,5), and comes back along the upper end to (10,9.6).
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder

internal object PhoneHandsetPath : (PathBuilder) -> Unit {
    override fun invoke(builder: PathBuilder) {
        builder.moveTo(6.6f, 10.8f)
        builder.curveToRelative(1.4f, 2.8f, 3.8f, 5.1f, 6.6f, 6.6f)
        // A straight step from (13.2,17.4) to (15.4,15.2) joins the inner curve to the lower end
        // cap.
        builder.lineToRelative(2.2f, -2.2f)
        builder.curveToRelative(0.3f, -0.3f, 0.7f, -0.4f, 1f, -0.2f)
        builder.curveToRelative(1.1f, 0.4f, 2.3f, 0.6f, 3.6f, 0.6f)
        builder.curveToRelative(0.6f, 0f, 1f, 0.4f, 1f, 1f)
        builder.lineTo(21f, 19f)
        builder.curveToRelative(0f, 0.6f, -0.4f, 1f, -1f, 1f)
        // The only absolute curve sweeps from (20,20) to (4,5), with control points (11.2,20) and
        // (4,12.8).
        builder.curveTo(11.2f, 20f, 4f, 12.8f, 4f, 5f)
        builder.curveToRelative(0f, -0.6f, 0.4f, -1f, 1f, -1f)
        builder.lineTo(8.6f, 4f)
        builder.curveToRelative(0.6f, 0f, 1f, 0.4f, 1f, 1f)
        builder.curveToRelative(0f, 1.3f, 0.2f, 2.5f, 0.6f, 3.6f)
        builder.curveToRelative(0.1f, 0.3f, 0f, 0.7f, -0.2f, 1f)
        // close() draws the last straight segment from (10,9.6) back to the start at (6.6,10.8).
        builder.close()
    }
}
