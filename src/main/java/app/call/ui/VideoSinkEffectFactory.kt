/*
 * Builds the dispose result for a renderer effect, passing ReleaseRendererOnDispose the
 * MutableState itself rather than its current value, together with the effect scope.
 */
package app.call.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function1
import org.webrtc.SurfaceViewRenderer

internal class VideoSinkEffectFactory(
    val rendererState: MutableState<SurfaceViewRenderer?>,
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = ReleaseRendererOnDispose(0, rendererState, scope)
}
