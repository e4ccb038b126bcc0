/*
 * Draws the local video tile for one lazy grid item. It takes the track and EGL context from
 * GroupCallViewModel and decides from the observed GroupCallState whether to pass a track.
 */
package app.call.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import app.compose.ComposerKt
import androidx.compose.runtime.State
import app.groupcall.GroupCallState
import com.dorlatra.app.feature.call.GroupCallViewModel
import kotlin.jvm.functions.Function3

internal class GroupLocalTileItem(
    val viewModel: GroupCallViewModel,
    val stateRef: State<GroupCallState>,
) : Function3<LazyGridItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyGridItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // When the masked changed bits equal 16 and the composer allows skipping, the body is not
        // run and the group's earlier output is reused.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Trace start and end check the same condition, so trace events stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -743895432,
                    changed,
                    -1,
                    "com.dorlatra.app.feature.call.GroupCallHost.<anonymous>.<anonymous>.<anonymous> (GroupCallScreen.kt:86)",
                )
            }
            // The track is passed only when localTrackReady and cameraEnabled are both true;
            // otherwise null goes in place of viewModel.localTrack().
            CallScreenParts.VideoTile(
                if (stateRef.value.localTrackReady && stateRef.value.cameraEnabled) viewModel.localTrack() else null,
                viewModel.eglBaseContext,
                true,
                "\u6211",
                true,
                composer,
                28104,
                0,
            )
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
