package app.groupcall

import kotlinx.coroutines.CoroutineScope

suspend fun  CoroutineScope.collectGroupMessagesJob(session: GroupCallManager) {
    session.signaling.groupAnswers.collect(GroupAnswerCollector(session))
}
