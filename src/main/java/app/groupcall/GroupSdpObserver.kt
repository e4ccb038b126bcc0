package app.groupcall

import app.events.GroupCallPeerEvent as GroupPeerEvent
import app.events.GroupCallSdpEvent as GroupSdpEvent
import app.groupcall.GroupPeer as PeerSession
import org.json.JSONObject
import org.webrtc.SessionDescription

class GroupSdpObserver : SimpleSdpObserver {

    private val kind: Int
    private val peer: PeerSession
    private val session: GroupCallManager
    private val target: Any

    constructor(
        session: GroupCallManager,
        signal: GroupSdpEvent,
        peer: PeerSession,
    ) : this(peer, session, signal, 1)

    constructor(
        peer: PeerSession,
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
                session.signaling.socket?.emit(
                    "group_call:answer",
                    JSONObject().put("callId", session.state.value.callId)
                        .put("to", (signal as GroupSdpEvent).from)
                        .put("answer", JSONObject().put("type", "answer").put("sdp", desc.description)),
                )
            }
            2 -> {
                peer.connection.setLocalDescription(SimpleSdpObserver(), desc)
                session.signaling.socket?.emit(
                    "group_call:offer",
                    JSONObject().put("callId", session.state.value.callId)
                        .put("to", (signal as GroupPeerEvent).userId)
                        .put("offer", JSONObject().put("type", "offer").put("sdp", desc.description)),
                )
            }
            else -> Unit
        }
    }

    override fun onSetSuccess() {
        when (kind) {
            1 -> {
                val signal = target as GroupSdpEvent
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
