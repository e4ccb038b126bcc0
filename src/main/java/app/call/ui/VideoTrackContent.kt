/*
 * Composes CallScreenParts.VideoTrackView again from a stored track, EGL context, mirroring flag
 * and modifier, so the one-to-one video view can be redrawn from its saved arguments.
 */
package app.call.ui

import androidx.compose.runtime.Composer
import app.compose.RecomposeScopeImplKt
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2
import org.webrtc.EglBase
import org.webrtc.VideoTrack

internal class VideoTrackContent(
    val track: VideoTrack,
    val eglContext: EglBase.Context,
    val mirrored: Boolean,
    val modifier: Modifier,
    val changedFlags: Int,
    val defaultMask: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        unused: Int,
    ) {
        // The Int passed to invoke is ignored. The stored flags get bit 0x1 set and go through
        // updateChangedFlags, and defaultMask is forwarded unchanged.
        CallScreenParts.VideoTrackView(
            track,
            eglContext,
            mirrored,
            modifier,
            composer,
            RecomposeScopeImplKt.updateChangedFlags(changedFlags or 0x1),
            defaultMask,
        )
    }
}
