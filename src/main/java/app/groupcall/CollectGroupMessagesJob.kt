package app.groupcall

import kotlinx.coroutines.CoroutineScope

suspend fun  CoroutineScope.collectGroupMessagesJob(session: GroupCallManager) {
    session.signaling.groupMessageEvents.collect(MessageSelectAction(session))
}
