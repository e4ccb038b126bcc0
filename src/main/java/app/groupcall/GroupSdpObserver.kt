/*
 * Creates and applies group call SDP for one GroupPeer, with the steps chosen by kind. Kind 1
 * comes from the short constructor and handles a remote offer. When the offer is set, it flushes
 * that sender's queued ICE and creates an answer with a kind 0 observer. Kind 0 sets the answer
 * locally and emits it. Kind 2 sets a local offer and emits it to a GroupCallPeerEvent's userId.
 */
package app.groupcall

import app.events.GroupCallPeerEvent
import app.events.GroupCallSdpEvent
import app.groupcall.GroupPeer
import org.json.JSONObject
import org.webrtc.SessionDescription

class GroupSdpObserver : SimpleSdpObserver {

    private val kind: Int
    private val peer: GroupPeer
    private val session: GroupCallManager
    private val target: Any

    /**
     * This shorter form always builds kind 1, which is used for a remote offer whose target is the
     * offer event.
     */
    constructor(
        session: GroupCallManager,
        signal: GroupCallSdpEvent,
        peer: GroupPeer,
    ) : this(peer, session, signal, 1)

    constructor(
        peer: GroupPeer,
        session: GroupCallManager,
        target: Any,
        kind: Int,
    ) {
        this.kind = kind
        this.peer = peer
        this.session = session
        this.target = target
    }

    override fun onCreateSuccess(desc: SessionDescription) {
        val signal = target
        when (kind) {
            0 -> {
                peer.connection.setLocalDescription(SimpleSdpObserver(), desc)
                // The answer goes to the offer's sender under the current callId; when socket is
                // null nothing is sent.
                session.signaling.socket?.emit(
                    "group_call:answer",
                    JSONObject().put("callId", session.state.value.callId)
                        .put("to", (signal as GroupCallSdpEvent).from)
                        .put("answer", JSONObject().put("type", "answer").put("sdp", desc.description)),
                )
            }
            // Kind 2 expects target to be a GroupCallPeerEvent, and any other target type throws
            // on the cast.
            2 -> {
                peer.connection.setLocalDescription(SimpleSdpObserver(), desc)
                session.signaling.socket?.emit(
                    "group_call:offer",
                    JSONObject().put("callId", session.state.value.callId)
                        .put("to", (signal as GroupCallPeerEvent).userId)
                        .put("offer", JSONObject().put("type", "offer").put("sdp", desc.description)),
                )
            }
            else -> Unit
        }
    }

    override fun onSetSuccess() {
        when (kind) {
            1 -> {
                val signal = target as GroupCallSdpEvent
                // The ICE queued for this sender is flushed only after the remote offer is set,
                // and the answer is created next.
                session.flushPendingIce(signal.from)
                peer.connection.createAnswer(
                    GroupSdpObserver(peer, session, signal, 0),
                    session.sdpConstraints(),
                )
            }
            else -> Unit
        }
    }
}
