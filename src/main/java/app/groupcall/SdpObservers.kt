package app.groupcall

import app.events.GroupCallSdpEvent
import kotlinx.coroutines.flow.FlowCollector
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

/** An SdpObserver that does nothing; the call's observers override what they need. */
open class SimpleSdpObserver : SdpObserver {
    override fun onCreateSuccess(desc: SessionDescription) = Unit
    override fun onSetSuccess() = Unit
    override fun onCreateFailure(error: String?) = Unit
    override fun onSetFailure(error: String?) = Unit
}

/** After the 1:1 peer's description is set: 0 = its offer (answer it), 1 = its answer; then the queued ICE goes in. */
internal class SdpObserverImpl(private val call: CallManager, private val kind: Int) : SimpleSdpObserver() {
    override fun onSetSuccess() {
        synchronized(call.iceLock) {
            call.remoteDescriptionSet = true
            call.pendingIceCandidates.forEach { call.peerConnection?.addIceCandidate(it) }
            call.pendingIceCandidates.clear()
        }
        val connection = call.peerConnection ?: return
        if (kind == 0) connection.createAnswer(LocalSdpObserver(0, connection, call), call.sdpConstraints())
    }
}

/** A group peer's answer to this side's offer. */
internal class GroupAnswerCollector(private val session: GroupCallManager) : FlowCollector<GroupCallSdpEvent> {
    override suspend fun emit(value: GroupCallSdpEvent) {
        if (value.callId != session.state.value.callId) return
        val peer = session.peerSessions[value.from] ?: return
        peer.connection.setRemoteDescription(LocalSdpObserver(2, session, value), SessionDescription(SessionDescription.Type.ANSWER, value.sdp))
    }
}
