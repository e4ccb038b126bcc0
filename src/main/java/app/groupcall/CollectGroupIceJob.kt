package app.groupcall

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.collectGroupIceJob(session: GroupCallManager) {
    session.signaling.groupIceEvents.collect(GroupEventCollector(session, 4))
}
