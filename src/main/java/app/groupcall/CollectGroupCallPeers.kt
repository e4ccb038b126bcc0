/*
 * Feeds group call peer events into GroupCallEventCollector with kind 3.
 */
package app.groupcall

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.collectGroupCallPeers(session: GroupCallManager) {
    session.signaling.groupCallPeers.collect(GroupCallEventCollector(3, session))
}
