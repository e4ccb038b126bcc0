/*
 * Suspends while passing each groupIce event to GroupCallEventCollector tagged 5.
 */
package app.groupcall

internal suspend fun GroupCallManager.collectGroupIce() {
    signaling.groupIce.collect(GroupCallEventCollector(5, this))
}
