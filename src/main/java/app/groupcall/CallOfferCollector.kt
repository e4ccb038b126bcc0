/*
 * Sets an SDP offer as the peer connection's remote description, but only when the current peer
 * sent it; offers from anyone else are dropped.
 */
package app.groupcall

import app.events.CallSdpEvent
import kotlinx.coroutines.flow.FlowCollector
import org.webrtc.SessionDescription

internal class CallOfferCollector(private val manager: CallManager) : FlowCollector<CallSdpEvent> {

    override suspend fun emit(value: CallSdpEvent) {
        val current = manager.state.value
        if (value.from == current.peerId) {
            val desc = SessionDescription(SessionDescription.Type.OFFER, value.sdp)
            // If peerConnection is null, the offer is dropped without any error.
            manager.peerConnection?.setRemoteDescription(SdpObserverImpl(manager, 0), desc)
        }
    }
}
