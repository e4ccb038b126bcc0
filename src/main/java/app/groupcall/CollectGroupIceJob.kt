package app.groupcall

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.collectGroupIceJob(session: GroupCallManager) {
    session.signaling.groupPeerJoined.collect(GroupCallEventCollector(4, session))
}
