/*
 * Observes SDP results, with behavior chosen by kind. Kinds 0 and 1 treat peer as a PeerConnection
 * and owner as a CallManager; they set the created answer or offer locally and emit it to the
 * current peerId. Kind 2 reverses the roles: peer is a GroupCallManager and owner is a
 * GroupCallSdpEvent. When the description is set, kind 2 flushes the ICE queued for that event's
 * sender.
 */
package app.groupcall

import app.events.GroupCallSdpEvent
import org.json.JSONObject
import org.webrtc.PeerConnection
import org.webrtc.SessionDescription

class LocalSdpObserver(
    private val kind: Int,
    private val peer: Any,
    private val owner: Any,
) : SimpleSdpObserver() {

    override fun onCreateSuccess(desc: SessionDescription) {
        when (kind) {
            0 -> {
                (peer as PeerConnection).setLocalDescription(SimpleSdpObserver(), desc)
                val session = owner as CallManager
                session.signaling.socket?.emit(
                    "call:answer",
                    JSONObject().put("to", session.state.value.peerId)
                        .put("answer", JSONObject().put("type", "answer").put("sdp", desc.description)),
                )
            }
            1 -> {
                (peer as PeerConnection).setLocalDescription(SimpleSdpObserver(), desc)
                val session = owner as CallManager
                session.signaling.socket?.emit(
                    "call:offer",
                    JSONObject().put("to", session.state.value.peerId)
                        .put("offer", JSONObject().put("type", "offer").put("sdp", desc.description)),
                )
            }
            else -> Unit
        }
    }

    /**
     * Only kind 2 reacts when a description is set; the create-success branches never run for it.
     */
    override fun onSetSuccess() = when (kind) {
        2 -> {
            val session = peer as GroupCallManager
            session.flushPendingIce((owner as GroupCallSdpEvent).from)
        }
        else -> Unit
    }
}
