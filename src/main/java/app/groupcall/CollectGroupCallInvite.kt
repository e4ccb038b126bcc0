/*
 * Routes every group-call invite signal to the collector's kind 2 branch.
 */
package app.groupcall

suspend fun collectGroupCallInvite(manager: GroupCallManager) {
    manager.signaling.groupCallInvite.collect(GroupCallEventCollector(2, manager))
}
