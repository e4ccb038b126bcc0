/*
 * Handles group call offers for the active callId. It gets or creates the sender's peer and
 * refreshes the participant list. It then applies the offer through GroupSdpObserver kind 1, which
 * later sends the answer.
 */
package app.groupcall

import app.events.GroupCallSdpEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import org.webrtc.SessionDescription

class RemoteOfferCollector(private val session: GroupCallManager) : FlowCollector<GroupCallSdpEvent> {

    override suspend fun emit(value: GroupCallSdpEvent) {
        // Offers for any other callId are ignored.
        if (value.callId == session.state.value.callId) {
            val peer = session.getOrCreatePeer(value.from)
            // Participants are rebuilt from the keys of peerSessions after getOrCreatePeer has
            // run.
            session.state.update { snapshot ->
                snapshot.copy(participants = session.peerSessions.keys.toList())
            }
            peer.connection.setRemoteDescription(
                GroupSdpObserver(session, value, peer),
                SessionDescription(SessionDescription.Type.OFFER, value.sdp),
            )
        }
    }
}
