package app.groupcall

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.collectGroupAnswersJob(session: GroupCallManager) {
    session.signaling.groupCallPeers.collect(GroupCallEventCollector(3, session))
}
