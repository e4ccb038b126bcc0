/*
 * Routes every group-call-started signal to the collector's kind 0 branch, which marks the call
 * connected.
 */
package app.groupcall

suspend fun collectGroupCallStarted(manager: GroupCallManager) {
    manager.signaling.groupCallStarted.collect(GroupCallEventCollector(0, manager))
}
