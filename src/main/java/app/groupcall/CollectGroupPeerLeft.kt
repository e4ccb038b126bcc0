/*
 * Suspends while passing each groupPeerLeft event to GroupCallEventCollector tagged 6.
 */
package app.groupcall

internal suspend fun GroupCallManager.collectGroupPeerLeft() {
    signaling.groupPeerLeft.collect(GroupCallEventCollector(6, this))
}
