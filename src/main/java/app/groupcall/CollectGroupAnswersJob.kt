package app.groupcall

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.collectGroupAnswersJob(session: GroupCallManager) {
    session.signaling.groupAnswerEvents.collect(GroupEventCollector(session, 3))
}
