/*
 * Gesture callback that multiplies a shared scale state by each zoom factor and clamps the result
 * to 1–4. It ignores centroid, pan and rotation.
 */
package app.chat.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlin.jvm.functions.Function4

class ScaleGestureLambda(
    private val kind: Int,
    private val scale: MutableState<Float>,
) : Function4<Offset, Offset, Float, Float, Unit> {
    override fun invoke(
        centroid: Offset,
        pan: Offset,
        z: Float,
        rotation: Float,
    ) {
        when (kind) {
            // For example, a scale of 3 with a zoom of 2 gives 6, which is clamped to 4.
            0 -> scale.value = (scale.value * z).coerceIn(1f, 4f)
            else -> scale.value = (scale.value * z).coerceIn(1f, 4f)
        }
    }
}
