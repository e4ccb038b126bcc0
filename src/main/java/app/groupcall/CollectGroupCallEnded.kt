/*
 * Routes every group-call-ended signal to the collector's kind 1 branch.
 */
package app.groupcall

suspend fun collectGroupCallEnded(manager: GroupCallManager) {
    manager.signaling.groupCallEnded.collect(GroupCallEventCollector(1, manager))
}
