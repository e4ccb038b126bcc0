/*
 * Suspends while passing each groupCallError event to GroupCallEventCollector tagged 7.
 */
package app.groupcall

internal suspend fun GroupCallManager.collectGroupCallError() {
    signaling.groupCallError.collect(GroupCallEventCollector(7, this))
}
