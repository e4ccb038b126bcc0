/*
 * Disposal results for video effects: when the effect leaves composition, one detaches a renderer
 * from its track, the other releases the renderer held in a state and clears that state.
 */
package app.call.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoTrack

/** [VideoSinkEffect]'s end: the renderer leaves the track's sinks. */
internal class RemoveSinkOnDispose(
    val renderer: SurfaceViewRenderer?,
    val track: VideoTrack?,
    val scope: DisposableEffectScope,
) : DisposableEffectResult {
    override fun dispose() {
        val sink = renderer ?: return
        // runCatching swallows any exception removeSink throws, so it never escapes dispose.
        runCatching { track?.removeSink(sink) }
    }
}

/** [VideoSinkEffectFactory]'s end: the view's renderer is released. */
internal class ReleaseRendererOnDispose(
    val kind: Int,
    val rendererState: MutableState<SurfaceViewRenderer?>,
    val scope: DisposableEffectScope,
) : DisposableEffectResult {
    override fun dispose() {
        rendererState.value?.release()
        rendererState.value = null
    }
}
