/*
 * Runs Compose transform-gesture detection and hands every gesture to a ScaleGestureLambda that
 * updates the given scale state.
 */
package app.chat.ui

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectTransformGestures(state: MutableState<Float>) {

    detectTransformGestures(onGesture = ScaleGestureLambda(0, state)::invoke)
}
