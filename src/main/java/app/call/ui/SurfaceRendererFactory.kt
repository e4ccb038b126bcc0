/*
 * Creates a SurfaceViewRenderer for a given Context, sets it up with the shared EGL context,
 * mirroring and aspect-fill scaling, and publishes it through rendererState.
 */
package app.call.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function1
import org.webrtc.EglBase
import org.webrtc.RendererCommon
import org.webrtc.SurfaceViewRenderer

internal class SurfaceRendererFactory(
    val eglContext: EglBase.Context,
    val mirror: Boolean,
    val rendererState: MutableState<SurfaceViewRenderer?>,
) : Function1<Context, SurfaceViewRenderer> {
    override fun invoke(context: Context): SurfaceViewRenderer {
        val renderer = SurfaceViewRenderer(context)
        renderer.init(eglContext, null)
        renderer.setMirror(mirror)
        renderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
        renderer.setEnableHardwareScaler(true)
        // The renderer is stored before it is returned, so code reading rendererState, such as
        // VideoSinkEffect, can find it and attach a track.
        rendererState.value = renderer
        return renderer
    }
}
