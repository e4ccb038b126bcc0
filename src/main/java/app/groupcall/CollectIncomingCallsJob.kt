/*
 * Feeds incoming call events into CallEventCollector with kind 0.
 */
package app.groupcall

import kotlinx.coroutines.CoroutineScope

suspend fun  CoroutineScope.collectIncomingCallsJob(call: CallManager) {
    call.signaling.incomingCall.collect(CallEventCollector(0, call))
}
