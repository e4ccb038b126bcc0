/*
 * Draws the 1:1 call from CallViewModel's state: the remote video full screen, the local preview
 * in a corner, the peer's name with a status line, and the buttons for the current status. An
 * effect keyed on status hands the view model and state to ConsumeEndedAfterDelay whenever the
 * status changes. A clock value, seeded from elapsedRealtime and handed to ElapsedTimeTicker,
 * drives the connected duration. Each button is a CallActionDispatcher with its own kind number.
 * VideoTrackView ties a SurfaceViewRenderer to an AndroidView and two disposable effects. The
 * group screen reuses it, together with duration and the two colours.
 */
package app.call.ui

import android.os.SystemClock
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import app.groupcall.CallState
import app.groupcall.CallStatus
import app.ui.theme.AppColors
import com.dorlatra.app.feature.call.CallViewModel
import org.webrtc.EglBase
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoTrack

/**
 * Internal so that the group call screen can use the same hang-up and background colours.
 */
internal val HangUpRed = Color(0xFFFA5151)
internal val CallBackground = Color(0xFF1C1C1E)

/** The 1:1 call: the peer, how far the call got, the videos and the buttons; empty when there is no call. */
@Composable
fun CallScreen(viewModel: CallViewModel = hiltViewModel()) {
    val state = viewModel.state.collectAsState()
    // This sits above the IDLE return, so it stays composed even when there is no call. Keyed on
    // status, it is cancelled and started again on every status change.
    LaunchedEffect(state.value.status) { ConsumeEndedAfterDelay(viewModel, state) }

    val call = state.value
    // With no call nothing is drawn, and the clock and its ticker below leave composition. The
    // next call starts with a fresh clock.
    if (call.status == CallStatus.IDLE) return
    // Because connectedAt is subtracted from this value, it must be on the same elapsedRealtime
    // clock. That clock keeps running through sleep and ignores wall-clock changes.
    val now = remember { mutableStateOf(SystemClock.elapsedRealtime()) }
    LaunchedEffect(Unit) { ElapsedTimeTicker(now) }
    Box(Modifier.fillMaxSize().background(CallBackground)) {
        val remote = viewModel.remoteTrack()
        // The remote video needs a video call, videoEnabled and a track. If any of these is
        // missing, only the background shows behind the text.
        if (call.isVideo && call.videoEnabled && remote != null) {
            VideoTrackView(remote, viewModel.eglBaseContext, false, Modifier.fillMaxSize())
        }
        val local = viewModel.localTrack()
        // The mirrored local preview also disappears once the call has ENDED, while the remote
        // view may still show.
        if (call.isVideo && call.cameraEnabled && local != null && call.status != CallStatus.ENDED) {
            VideoTrackView(
                local,
                viewModel.eglBaseContext,
                true,
                Modifier.align(Alignment.TopEnd).padding(16.dp).size(width = 108.dp, height = 144.dp),
            )
        }
        Column(
            Modifier.align(Alignment.TopCenter).padding(top = 96.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(call.peerName, color = Color.White, fontSize = 26.sp, fontWeight = FontWeight.Medium)
            Spacer(Modifier.height(12.dp))
            Text(statusText(call, now.value), color = Color.White.copy(alpha = 0.8f), fontSize = 15.sp)
        }
        Row(
            Modifier.align(Alignment.BottomCenter).padding(bottom = 64.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            // INCOMING gets reject (kind 1) and answer (kind 0). ENDED gets no buttons. Every
            // other status gets mute (2), camera on or off (4) and switch camera (5) on video
            // calls, and hang up (3). Each label names what a tap will do, so with the mic on the
            // button reads 静音.
            when (call.status) {
                CallStatus.INCOMING -> {
                    CallButton("拒绝", HangUpRed, CallActionDispatcher(viewModel, 1)::invoke)
                    CallButton("接听", AppColors.accent, CallActionDispatcher(viewModel, 0)::invoke)
                }
                CallStatus.ENDED -> Unit
                else -> {
                    CallButton(if (call.micEnabled) "静音" else "取消静音", AppColors.darkSurface, CallActionDispatcher(viewModel, 2)::invoke)
                    if (call.isVideo) {
                        CallButton(if (call.cameraEnabled) "关闭摄像头" else "打开摄像头", AppColors.darkSurface, CallActionDispatcher(viewModel, 4)::invoke)
                        CallButton("切换摄像头", AppColors.darkSurface, CallActionDispatcher(viewModel, 5)::invoke)
                    }
                    CallButton("挂断", HangUpRed, CallActionDispatcher(viewModel, 3)::invoke)
                }
            }
        }
    }
}

/**
 * Exhaustive over CallStatus, so adding a status forces a text to be chosen here.
 */
private fun statusText(call: CallState, now: Long): String = when (call.status) {
    CallStatus.OUTGOING -> "正在等待对方接听…"
    CallStatus.INCOMING -> if (call.isVideo) "邀请你视频通话" else "邀请你语音通话"
    CallStatus.CONNECTING -> "正在连接…"
    // Connected at 10 000 ms with now at 75 000 ms gives 65 000 ms, which reads "01:05".
    CallStatus.CONNECTED -> duration(now - call.connectedAt)
    CallStatus.ENDED -> "通话已结束"
    CallStatus.IDLE -> ""
}

/** A call's length as mm:ss. */
internal fun duration(millis: Long): String {
    // Negative gaps, such as a connectedAt later than now, show as "00:00". Minutes are not
    // capped: 3700 s reads "61:40".
    val seconds = millis.coerceAtLeast(0) / 1000
    return "%02d:%02d".format(seconds / 60, seconds % 60)
}

/** A round button of the call screen, its label inside. */
@Composable
fun CallButton(text: String, color: Color, onClick: () -> Unit) {
    // The label is centred inside a 72 dp circle. The clickable comes after clip, so only the
    // circle reacts to touches.
    Box(
        Modifier.size(72.dp).clip(CircleShape).background(color).clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(text, color = Color.White, fontSize = 13.sp)
    }
}

/** A video track drawn in a renderer: the renderer joins the track's sinks, and is released with the view. */
@Composable
fun VideoTrackView(track: VideoTrack, egl: EglBase.Context, mirrored: Boolean, modifier: Modifier = Modifier) {
    // This holds null until the AndroidView factory has made the renderer, so the effects below
    // must cope with a null value.
    val renderer = remember { mutableStateOf<SurfaceViewRenderer?>(null) }
    AndroidView(factory = SurfaceRendererFactory(egl, mirrored, renderer)::invoke, modifier = modifier)
    // Keyed on Unit, so it is set up once per composition of this view and disposed only when the
    // view leaves.
    DisposableEffect(Unit, effect = VideoSinkEffectFactory(renderer)::invoke)
    // Keyed on the renderer and the track, so setting the renderer or swapping the track disposes
    // the old pairing and builds a new one.
    DisposableEffect(renderer.value, track, effect = VideoSinkEffect(renderer, track)::invoke)
}
