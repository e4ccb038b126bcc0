/*
 * Watches the connection to one remote peer in a group call, identified by peerId. It sends each
 * locally gathered ICE candidate to that peer over the signaling socket. It stores the peer's
 * incoming video track in the manager's remoteTracks map. It asks the manager to remove the peer
 * once ICE fails or closes. All other callbacks do nothing.
 */
package app.groupcall

import kotlinx.coroutines.flow.update
import org.json.JSONObject
import org.webrtc.IceCandidate
import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver
import org.webrtc.VideoTrack

internal class GroupPeerObserver(
    private val manager: GroupCallManager,
    private val peerId: String,
) : PeerConnection.Observer {
    override fun onSignalingChange(state: PeerConnection.SignalingState?) = Unit
    override fun onIceConnectionChange(state: PeerConnection.IceConnectionState) {
        // Only FAILED and CLOSED lead to removal. A DISCONNECTED state leaves the peer in place
        // until one of those follows.
        if (state == PeerConnection.IceConnectionState.FAILED ||
            state == PeerConnection.IceConnectionState.CLOSED
        ) {
            manager.removePeer(peerId)
        }
    }

    override fun onIceConnectionReceivingChange(receiving: Boolean) = Unit
    override fun onIceGatheringChange(state: PeerConnection.IceGatheringState?) = Unit

    override fun onIceCandidate(candidate: IceCandidate) {
        manager.signaling.socket?.emit(
            "group_call:ice",
            JSONObject()
                .put("callId", manager.state.value.callId)
                .put("to", peerId)
                .put("candidate", JSONObject()
                    .put("candidate", candidate.sdp)
                    .put("sdpMid", candidate.sdpMid ?: JSONObject.NULL)
                    .put("sdpMLineIndex", candidate.sdpMLineIndex))
        )
    }

    override fun onIceCandidatesRemoved(candidates: Array<out IceCandidate>?) = Unit
    override fun onAddStream(stream: org.webrtc.MediaStream?) = Unit
    override fun onRemoveStream(stream: org.webrtc.MediaStream?) = Unit
    override fun onDataChannel(channel: org.webrtc.DataChannel?) = Unit
    override fun onRenegotiationNeeded() = Unit

    override fun onAddTrack(receiver: RtpReceiver, streams: Array<out org.webrtc.MediaStream>?) {
        val track = receiver.track()
        if (track is VideoTrack) {
            // update can rerun this lambda on contention, so it builds a new map and leaves prev
            // unchanged. A second video track from the same peer replaces the first.
            manager.remoteTracks.update { prev ->
                if (prev.isEmpty()) mapOf(peerId to track) else prev.toMutableMap().also { it[peerId] = track }
            }
        }
    }
}
