/*
 * Works as the suspend handler passed to pointerInput. For each gesture it multiplies the shared
 * scale state by every event's zoom factor while two or more pointers are down. A gesture ends
 * once all pointers lift.
 */
package app.moments.ui

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

// Scales the image with pinch gestures
class PinchZoomGesture(
    private val scaleState: MutableState<Float>
) : suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(scope: PointerInputScope) {
        scope.awaitEachGesture {
            do {
                val event = awaitPointerEvent()
                // Events with a single pressed pointer are left unconsumed and do not change the
                // scale.
                if (event.changes.count { it.pressed } > 1) {
                    // The scale is clamped between 1 and 5, so 4 times a zoom of 1.5 gives 6,
                    // which is stored as 5.
                    scaleState.value = (scaleState.value * event.calculateZoom()).coerceIn(1f, 5f)
                    // Marks the changes consumed so that other handlers which check consumption
                    // skip this pinch.
                    event.changes.forEach { it.consume() }
                }
            } while (event.changes.any { it.pressed })
        }
    }
}
