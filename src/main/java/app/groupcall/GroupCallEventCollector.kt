/*
 * Turns signaling events into group-call state changes. The handler is chosen by the integer kind
 * fixed at construction, not by the value's type, so each collector must receive only the event
 * class its kind casts to, or the cast throws. State writes are compare-and-set loops on
 * manager.state that retry until no other writer has changed the value in between. Peer events
 * create or remove entries in manager.peerSessions and then rebuild the participant list from its
 * keys. Offers go to newly joined peers, and ICE candidates go to each peer's connection or wait
 * in its pending list.
 */
package app.groupcall

import android.os.SystemClock
import android.util.Log
import app.events.GroupCallEndedEvent
import app.events.GroupCallErrorEvent
import app.events.GroupCallIceEvent
import app.events.GroupCallInviteEvent
import app.events.GroupCallPeerEvent
import app.events.GroupCallPeersEvent
import app.events.GroupCallStartedEvent
import app.notify.ForegroundSettingsSync
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import org.webrtc.IceCandidate

/**
 * The kind selects the branch: 0 is started, 1 is ended, 2 is invite, 3 is the peer list, 4 and 6
 * are peer events, 5 is ICE, and any other value is an error.
 */
class GroupCallEventCollector(private val kind: Int, private val manager: GroupCallManager) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
                0 -> {
                    val ev: GroupCallStartedEvent = value as GroupCallStartedEvent
                    val stateFlow: MutableStateFlow<GroupCallState> = manager.state
                    // A started event arriving after the call has ended is ignored, so it cannot
                    // move an ENDED state back to CONNECTED.
                    if (stateFlow.value.status == GroupCallStatus.ENDED) {
                        return
                    }
                    // startedAt keeps its first nonzero value, so a repeated start does not reset
                    // the timer. For example, 0 becomes elapsedRealtime(), while 5000 stays 5000.
                    while (true) {
                        val old: GroupCallState = stateFlow.value
                        val updated: GroupCallState = old.copy(
                                status = GroupCallStatus.CONNECTED,
                                callId = ev.callId,
                                startedAt = if (old.startedAt == 0L) SystemClock.elapsedRealtime() else old.startedAt
                            )
                        if (stateFlow.compareAndSet(old, updated)) {
                            break
                        }
                    }
                }
                1 -> {
                    val ev: GroupCallEndedEvent = value as GroupCallEndedEvent
                    // Ends are ignored while idle. An empty event callId matches any call;
                    // otherwise it must equal the current call's id.
                    if (manager.state.value.status == GroupCallStatus.IDLE) {
                        return
                    }
                    if (ev.callId.isNotEmpty() && ev.callId != manager.state.value.callId) {
                        return
                    }
                    Log.w(
                        "GroupCallManager",
                        "group call ended by server: ${ev.reason}"
                    )
                    manager.endCall()
                }
                2 -> {
                    val ev: GroupCallInviteEvent = value as GroupCallInviteEvent
                    // The invite notification is shown only when the app is not in the foreground;
                    // otherwise this branch does nothing.
                    if (!ForegroundSettingsSync.inForeground) {
                        manager.inviteNotifier.showIncomingInvite(ev.callId, ev.from, ev.fromName, ev.type)
                    }
                }
                3 -> {
                    val ev: GroupCallPeersEvent = value as GroupCallPeersEvent
                    val stateFlow: MutableStateFlow<GroupCallState> = manager.state
                    // Once a call id is set, peer lists for other calls are ignored. With no
                    // current id, the event's id is adopted below.
                    if (stateFlow.value.callId.isNotEmpty() && ev.callId != stateFlow.value.callId) {
                        return
                    }
                    while (true) {
                        val old: GroupCallState = stateFlow.value
                        val updated: GroupCallState = old.copy(
                                status = GroupCallStatus.CONNECTED,
                                callId = ev.callId,
                                startedAt = if (old.startedAt == 0L) SystemClock.elapsedRealtime() else old.startedAt
                            )
                        if (stateFlow.compareAndSet(old, updated)) {
                            break
                        }
                    }
                    // getOrCreatePeer is called once for each listed id, and every element must be
                    // a String or the cast throws.
                    val peerIds: Iterator<Any?> = ev.peers.iterator()
                    while (peerIds.hasNext()) {
                        manager.getOrCreatePeer(peerIds.next() as String)
                    }
                    // Participants are rebuilt from all peerSessions keys rather than from
                    // ev.peers, so peers created earlier stay listed.
                    while (true) {
                        val old: GroupCallState = stateFlow.value
                        val updated: GroupCallState = old.copy(
                                participants = manager.peerSessions.keys.toList()
                            )
                        if (stateFlow.compareAndSet(old, updated)) {
                            break
                        }
                    }
                }
                4 -> {
                    onPeerEvent(value as GroupCallPeerEvent)
                }
                5 -> {
                    val ev: GroupCallIceEvent = value as GroupCallIceEvent
                    // Candidates from a sender that has no peer session are dropped.
                    val peer: GroupPeer? = manager.peerSessions.get(ev.from)
                    if (peer == null) {
                        return
                    }
                    val cand: IceCandidate = IceCandidate(ev.sdpMid, ev.sdpMLineIndex, ev.candidate)
                    // Candidates arriving before the peer is ready are queued under the peer's lock
                    val group: Any = peer.lock
                    // The ready check and the add or queue happen inside the same lock, so any
                    // code that also holds peer.lock sees them as one step.
                    synchronized(group) {
                        if (peer.ready) {
                            peer.connection.addIceCandidate(cand)
                        } else {
                            peer.pendingCandidates.add(cand)
                        }
                    }
                }
                6 -> {
                    onPeerEvent(value as GroupCallPeerEvent)
                }
                else -> {
                    Log.w(
                        "GroupCallManager",
                        "group call error: ${(value as GroupCallErrorEvent).reason}"
                    )
                    // A CONNECTED call survives an error event, while any other status ends the
                    // call. Values of another type throw on the cast above.
                    if (manager.state.value.status != GroupCallStatus.CONNECTED) {
                        manager.endCall()
                    }
                }
            }
    }
    
    /**
     * Shared by kinds 4 and 6: kind 4 adds the peer and sends it an offer, and any other kind
     * removes the peer by userId.
     */
    private fun onPeerEvent(ev: GroupCallPeerEvent) {
        when (kind) {
                4 -> {
                    // When the current callId is empty, the event is dropped unless its callId is
                    // also empty.
                    if (ev.callId != manager.state.value.callId) {
                        return
                    }
                    val peer: GroupPeer = manager.getOrCreatePeer(ev.userId)
                    val stateFlow: MutableStateFlow<GroupCallState> = manager.state
                    while (true) {
                        val old: GroupCallState = stateFlow.value
                        val updated: GroupCallState = old.copy(
                                participants = manager.peerSessions.keys.toList()
                            )
                        if (stateFlow.compareAndSet(old, updated)) {
                            break
                        }
                    }
                    // The offer is created only after the participant list includes the new peer.
                    val observer: org.webrtc.SdpObserver = GroupSdpObserver(peer, manager, ev, 2)
                    peer.connection.createOffer(observer, manager.sdpConstraints())
                }
                else -> manager.removePeer(ev.userId)
            }
    }
}
