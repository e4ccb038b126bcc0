/*
 * Handles one-to-one call signaling events and picks the handling by the kind number given at
 * construction: 0 is an incoming call, 1 is a response to our call, 2 is a remote ICE candidate,
 * and any other value ends the call. Every branch reads or writes the shared call.state flow.
 * Events from anyone other than the current peerId are ignored. An accepted response starts an
 * offer through LocalSdpObserver kind 1. Remote candidates are applied or queued under
 * call.iceLock, depending on whether the remote description is set.
 */
package app.groupcall

import app.notify.ForegroundSettingsSync
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import org.webrtc.IceCandidate

/**
 * The kind decides which event class value is cast to, so a flow of a different event type fails
 * with ClassCastException.
 */
class CallEventCollector(private val kind: Int, private val call: CallManager) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        when (kind) {
            0 -> {
                val event = value as app.events.CallIncomingEvent
                // A repeated incoming event from the peer that is already ringing is dropped, so
                // the ringtone and notification are not started twice.
                if (call.state.value.status != CallStatus.INCOMING || call.state.value.peerId != event.from) {
                    // Any status other than IDLE or ENDED counts as busy, including INCOMING from
                    // a different caller, and such callers get a rejecting response.
                    if (call.state.value.status != CallStatus.IDLE && call.state.value.status != CallStatus.ENDED) {
                        // Already busy with another call
                        call.signaling.sendCallResponse(event.from, false)
                    } else {
                        call.state.value = CallState(
                            status = CallStatus.INCOMING,
                            peerId = event.from,
                            peerName = event.callerName,
                            isVideo = event.type == "video",
                            isCaller = false,
                        )
                        call.playRingtone()
                        // Video is chosen only when type equals "video"; any other value, such as
                        // "audio", prepares a voice call.
                        call.prepareIncoming(event.type == "video")
                        // The system notification is shown only when the app is not in the
                        // foreground; otherwise the ringtone and state change alone announce the
                        // call.
                        if (!ForegroundSettingsSync.inForeground) {
                            call.notifier.showIncomingCall(event.from, event.from, event.callerName, event.type)
                        }
                    }
                }
            }
            1 -> {
                val event = value as app.events.CallResponseEvent
                val snapshot = call.state
                val current = snapshot.value
                // The response is used only when we placed the call and it comes from the peer we
                // called.
                if (current.isCaller && event.from == current.peerId) {
                    if (event.accepted) {
                        snapshot.update { it.copy(status = CallStatus.CONNECTING) }
                        val connection = call.peerConnection
                        // When peerConnection is null the state still becomes CONNECTING, but no
                        // offer is created.
                        connection?.createOffer(
                            LocalSdpObserver(1, connection, call),
                            call.sdpConstraints(),
                        )
                    } else {
                        call.endCall()
                    }
                }
            }
            2 -> {
                val event = value as app.events.CallIceEvent
                if (event.from == call.state.value.peerId) {
                    val candidate = IceCandidate(event.sdpMid, event.sdpMLineIndex, event.candidate)
                    // Holding iceLock makes the remoteDescriptionSet check and the apply-or-queue
                    // step a single step for other holders of the lock.
                    synchronized(call.iceLock) {
                        if (call.remoteDescriptionSet) {
                            call.peerConnection?.addIceCandidate(candidate)
                        } else {
                            // Candidates that arrive before the remote description are kept in
                            // pendingIceCandidates instead of being applied.
                            call.pendingIceCandidates.add(candidate)
                        }
                    }
                }
            }
            else -> {
                val event = value as app.events.CallEndEvent
                // An end event from any other user leaves the current call untouched.
                if (event.from == call.state.value.peerId) {
                    call.endCall()
                }
            }
        }
    }
}
