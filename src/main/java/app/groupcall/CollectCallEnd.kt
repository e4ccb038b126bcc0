/*
 * Suspends while passing each callEnd signaling event to CallEventCollector tagged 3.
 */
package app.groupcall

internal suspend fun CallManager.collectCallEnd() {
    signaling.callEnd.collect(CallEventCollector(3, this))
}
