package app.moments.ui

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

// Scales the image with pinch gestures
class PinchZoomGesture(
    private val scaleState: MutableState<Float>
) : suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(scope: PointerInputScope) {
        scope.detectTransformGestures { _, _, zoom, _ ->
            scaleState.value = (scaleState.value * zoom).coerceIn(1f, 5f)
        }
    }
}
