package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder

/** A path step that the icon paths share. */
object PathSteps {
    /** A line from ([x1], [y1]) to ([x2], [y2]) on [builder]; [name] is the receiver's name in the compiled check. */
    @JvmStatic
    fun moveAndLineTo(builder: PathBuilder, name: String, x1: Float, y1: Float, x2: Float, y2: Float) {
        // Each call starts a new subpath, so repeated calls give separate segments, not one
        // polyline.
        builder.moveTo(x1, y1)
        builder.lineTo(x2, y2)
    }
}
