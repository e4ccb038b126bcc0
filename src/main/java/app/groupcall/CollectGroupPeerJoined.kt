/*
 * Feeds peer-joined events into GroupCallEventCollector with kind 4.
 */
package app.groupcall

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.collectGroupPeerJoined(session: GroupCallManager) {
    session.signaling.groupPeerJoined.collect(GroupCallEventCollector(4, session))
}
