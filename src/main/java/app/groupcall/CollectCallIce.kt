/*
 * Suspends while passing each callIce signaling event to CallEventCollector tagged 2.
 */
package app.groupcall

internal suspend fun CallManager.collectCallIce() {
    signaling.callIce.collect(CallEventCollector(2, this))
}
