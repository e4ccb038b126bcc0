/*
 * Puts the group call over the rest of the app from GroupCallViewModel's state, and also shows
 * invites to group calls. InviteEventCollector fills a local invite state, and the banner shows
 * whatever that state holds. Ignoring clears it; joining clears it and then calls join with the
 * call id and whether the type is "video". While the status is not IDLE, a full-screen column
 * shows the duration or the ended note, a two-column grid of tiles ("me" first, then each
 * participant id) and, unless ENDED, the hang-up button. Remote tiles take their track from
 * remoteTracks by participant id and draw through VideoTrackView from the 1:1 screen.
 */
package app.call.ui

import android.os.SystemClock
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.events.GroupCallInviteEvent
import app.groupcall.GroupCallStatus
import app.ui.theme.AppColors
import com.dorlatra.app.feature.call.GroupCallViewModel
import org.webrtc.EglBase
import org.webrtc.VideoTrack

/**
 * The group call over the app: while a call runs, its tiles (mine, "我", and each peer's), the duration and
 * the hang-up button; an invite to a group call shows as a banner with join.
 */
@Composable
fun GroupCallHost(viewModel: GroupCallViewModel = hiltViewModel()) {
    val state = viewModel.state.collectAsState()
    // Kept only in this Composable, so an invite still pending is lost if the host leaves
    // composition.
    val invite = remember { mutableStateOf<GroupCallInviteEvent?>(null) }
    // Keyed on the view model, so collection starts once and restarts only if a different view
    // model is passed in.
    LaunchedEffect(viewModel) { InviteEventCollector(viewModel, invite) }
    // Keyed on status, so it restarts on each change. It sits outside the IDLE check and so runs
    // even when no call is shown.
    LaunchedEffect(state.value.status) { GroupConsumeEndedAfterDelay(viewModel, state) }

    Box {
        val call = state.value
        // The tracks, the clock and its ticker are composed only while a call is shown, so each
        // new call starts with a fresh clock.
        if (call.status != GroupCallStatus.IDLE) {
            val tracks = viewModel.remoteTracks.collectAsState()
            val now = remember { mutableStateOf(SystemClock.elapsedRealtime()) }
            LaunchedEffect(Unit) { GroupElapsedTimeTicker(now) }
            Column(Modifier.fillMaxSize().background(CallBackground)) {
                // Any status other than CONNECTED shows the ended text. startedAt must be on the
                // elapsedRealtime clock for this subtraction to make sense.
                Text(
                    if (call.status == GroupCallStatus.CONNECTED) duration(now.value - call.startedAt) else "通话已结束",
                    Modifier.align(Alignment.CenterHorizontally).padding(top = 48.dp, bottom = 16.dp),
                    color = Color.White,
                    fontSize = 15.sp,
                )
                // weight(1f) gives the grid whatever height the title and the button row leave
                // over.
                LazyVerticalGrid(GridCells.Fixed(2), Modifier.weight(1f).padding(horizontal = 4.dp)) {
                    item(key = "me") { GroupLocalTileItem(viewModel, state)(this, currentComposer, 0) }
                    // Lazy grid keys must be unique, so participants must not repeat an id or
                    // "me". A peer with no entry in remoteTracks gets a null track and shows the
                    // no-video note.
                    items(call.participants, key = { it }) { peerId ->
                        VideoTile(tracks.value[peerId], viewModel.eglBaseContext, false, peerId)
                    }
                }
                // Once ENDED the hang-up button goes, while the tiles and the ended text stay
                // until the status changes again.
                if (call.status != GroupCallStatus.ENDED) {
                    Row(Modifier.fillMaxWidth().padding(bottom = 48.dp, top = 16.dp), horizontalArrangement = Arrangement.Center) {
                        ActionButton("挂断", HangUpRed, viewModel::hangup)
                    }
                }
            }
        }
        // Drawn after the call column inside the Box, so the banner sits on top of a running call.
        invite.value?.let { event ->
            InviteBanner(
                event,
                onJoin = {
                    invite.value = null
                    viewModel.join(event.callId, event.type == "video")
                },
                onDismiss = { invite.value = null },
            )
        }
    }
}

/**
 * Only the type value "video" counts as video; any other type reads as a voice call.
 */
@Composable
private fun InviteBanner(event: GroupCallInviteEvent, onJoin: () -> Unit, onDismiss: () -> Unit) {
    Surface(
        Modifier.fillMaxWidth().padding(12.dp),
        shape = RoundedCornerShape(12.dp),
        color = AppColors.darkSurface,
    ) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(event.fromName, color = Color.White, fontWeight = FontWeight.Medium)
                Text(
                    if (event.type == "video") "邀请你加入群视频通话" else "邀请你加入群语音通话",
                    color = Color.White.copy(alpha = 0.7f),
                    fontSize = 13.sp,
                )
            }
            // Ignoring just clears the local invite and tells the view model nothing.
            TextButton(onClick = onDismiss) { Text("忽略", color = Color.White.copy(alpha = 0.7f)) }
            ActionButton("加入", AppColors.accent, onJoin)
        }
    }
}

/** A button of the group call. */
@Composable
fun ActionButton(text: String, color: Color, onClick: () -> Unit) {
    Button(onClick = onClick, colors = ButtonDefaults.buttonColors(containerColor = color)) {
        Text(text, color = Color.White)
    }
}

/** One member's tile: the video, or a note while there is none, and the member's label. */
@Composable
fun VideoTile(track: VideoTrack?, egl: EglBase.Context, mirror: Boolean, label: String, isLocal: Boolean = false) {
    // Each tile keeps a 3:4 shape. The dark surface shows wherever the video does not cover it.
    Box(
        Modifier.aspectRatio(3f / 4f).padding(2.dp).background(AppColors.darkSurface),
        contentAlignment = Alignment.Center,
    ) {
        if (track != null) {
            GroupVideoTrack(track, egl, mirror, Modifier.fillMaxSize())
        } else {
            // isLocal only chooses which note appears when there is no track: camera-off for the
            // user's own tile, no-video for a peer's.
            Text(if (isLocal) "摄像头已关闭" else "未开启视频", color = Color.White.copy(alpha = 0.5f), fontSize = 12.sp)
        }
        Text(label, Modifier.align(Alignment.BottomStart).padding(6.dp), color = Color.White, fontSize = 12.sp)
    }
}

/** A tile's video: the renderer the 1:1 screen uses. */
@Composable
fun GroupVideoTrack(track: VideoTrack, egl: EglBase.Context, mirrored: Boolean, modifier: Modifier = Modifier) {
    VideoTrackView(track, egl, mirrored, modifier)
}
