/*
 * Receives PeerConnection callbacks for a one-to-one call and reflects them in call.state and
 * signaling. A remote video track is stored and turns videoEnabled on. Each local ICE candidate is
 * relayed to the current peerId. ICE reaching CONNECTED or COMPLETED plays a short tone the first
 * time and marks the call CONNECTED with a start time. An ended call keeps its ENDED status. All
 * other callbacks are ignored.
 */
package app.groupcall

import android.media.ToneGenerator
import android.os.SystemClock
import kotlinx.coroutines.flow.update
import org.json.JSONObject
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver
import org.webrtc.VideoTrack

class PeerObserver(private val call: CallManager) : PeerConnection.Observer {

    override fun onAddStream(stream: MediaStream?) = Unit

    /**
     * Only video tracks are kept; audio tracks need no handling here.
     */
    override fun onAddTrack(receiver: RtpReceiver, streams: Array<out MediaStream>) {
        val track = receiver.track()
        if (track is VideoTrack) {
            call.remoteVideoTrack = track
            call.state.update { it.copy(videoEnabled = true) }
        }
    }

    override fun onDataChannel(channel: DataChannel?) = Unit

    override fun onIceCandidate(candidate: IceCandidate) {
        // The candidate is sent to whichever peerId is current when the callback runs; a null
        // sdpMid is sent as JSON null.
        call.signaling.socket?.emit(
            "call:ice",
            JSONObject().put("to", call.state.value.peerId)
                .put(
                    "candidate",
                    JSONObject().put("candidate", candidate.sdp)
                        .put("sdpMid", candidate.sdpMid ?: JSONObject.NULL)
                        .put("sdpMLineIndex", candidate.sdpMLineIndex),
                ),
        )
    }

    override fun onIceCandidatesRemoved(candidates: Array<out IceCandidate>?) = Unit

    override fun onIceConnectionChange(state: PeerConnection.IceConnectionState) {
        // CONNECTED and COMPLETED are both treated as connected, so this branch can run more than
        // once per call.
        if (state == PeerConnection.IceConnectionState.CONNECTED || state == PeerConnection.IceConnectionState.COMPLETED) {
            // Short acknowledgement tone the first time the call connects
            if (call.state.value.connectedAt == 0L && call.state.value.status != CallStatus.ENDED) {
                // Locking on call keeps the stop and start of the shared tone generator from
                // overlapping with other code that locks call.
                synchronized(call) {
                    val tone = call.toneGenerator()
                    // Tone errors are swallowed so that a failing generator cannot prevent the
                    // state update below.
                    try {
                        tone?.stopTone()
                    } catch (_: Throwable) {
                    }
                    try {
                        // The tone lasts 200 ms.
                        tone?.startTone(ToneGenerator.TONE_PROP_ACK, 200)
                    } catch (_: Throwable) {
                    }
                }
            }
            // connectedAt is set only once, from the monotonic clock. For example, a COMPLETED
            // after CONNECTED at 5000 keeps 5000.
            call.state.update {
                if (it.status == CallStatus.ENDED) it
                else it.copy(
                    status = CallStatus.CONNECTED,
                    connectedAt = if (it.connectedAt == 0L) SystemClock.elapsedRealtime() else it.connectedAt,
                )
            }
        }
    }

    override fun onIceConnectionReceivingChange(value: Boolean) = Unit

    override fun onIceGatheringChange(state: PeerConnection.IceGatheringState?) = Unit

    override fun onRemoveStream(stream: MediaStream?) = Unit

    override fun onRenegotiationNeeded() = Unit

    override fun onSignalingChange(state: PeerConnection.SignalingState?) = Unit
}
