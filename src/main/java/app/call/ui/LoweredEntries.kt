package app.call.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.Compiled
import com.dorlatra.app.feature.call.CallViewModel
import kotlin.jvm.functions.Function0
import org.webrtc.EglBase
import org.webrtc.VideoTrack

// The call screens' composables as the lowered files call them (restart lambdas, the grid's tile): with the
// composer and the changed (and default) masks, a colour as its Long; each runs the compiled composable.

private val callScreen by lazy { Compiled("app.call.ui.CallScreenKt") }
/**
 * Each holder is built on the first call of one of its entries and then shared by all later calls.
 */
private val groupCallScreen by lazy { Compiled("app.call.ui.GroupCallScreenKt") }

/**
 * changed and defaults are passed on exactly as given. Nothing here computes or alters them.
 */
fun CallScreen(viewModel: CallViewModel, composer: Composer, changed: Int, defaults: Int) {
    callScreen.call("CallScreen", arrayOf(viewModel, composer, changed, defaults))
}

/**
 * color is the colour packed into a Long and is passed on in that form.
 */
fun CallButton(text: String, color: Long, onClick: Function0<Unit>, composer: Composer, changed: Int) {
    callScreen.call("CallButton", arrayOf(text, color, onClick, composer, changed))
}

fun GroupVideoTrack(track: VideoTrack, egl: EglBase.Context, mirrored: Boolean, modifier: Modifier, composer: Composer, changed: Int, defaults: Int) {
    groupCallScreen.call("GroupVideoTrack", arrayOf(track, egl, mirrored, modifier, composer, changed, defaults))
}

/** The call screens' pieces that the lowered files reach through one holder. */
object CallScreenParts {
    fun ActionButton(text: String, color: Long, onClick: Function0<Unit>, composer: Composer, changed: Int) {
        groupCallScreen.call("ActionButton", arrayOf(text, color, onClick, composer, changed))
    }

    /**
     * Unlike the other entries, track may be null here, and it is passed on as null.
     */
    fun VideoTile(track: VideoTrack?, egl: EglBase.Context, mirror: Boolean, label: String, isLocal: Boolean, composer: Composer, changed: Int, defaults: Int) {
        groupCallScreen.call("VideoTile", arrayOf(track, egl, mirror, label, isLocal, composer, changed, defaults))
    }

    fun VideoTrackView(track: VideoTrack, egl: EglBase.Context, mirrored: Boolean, modifier: Modifier, composer: Composer, changed: Int, defaults: Int) {
        callScreen.call("VideoTrackView", arrayOf(track, egl, mirrored, modifier, composer, changed, defaults))
    }
}
