/*
 * As a disposable effect, attaches the track to whichever renderer rendererState holds and returns
 * a dispose result built from that same renderer and track.
 */
package app.call.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function1
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoTrack

internal class VideoSinkEffect(
    val rendererState: MutableState<SurfaceViewRenderer?>,
    val track: VideoTrack?,
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val renderer = rendererState.value
        val trackState = track
        // Nothing is added if the renderer or the track is null, and runCatching swallows any
        // exception from addSink.
        if (renderer != null && trackState != null) {
            runCatching { trackState.addSink(renderer) }
        }
        return RemoveSinkOnDispose(renderer, trackState, scope)
    }
}
