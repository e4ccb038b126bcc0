/*
 * Suspends while passing each callResponded signaling event to CallEventCollector tagged 1.
 */
package app.groupcall

internal suspend fun CallManager.collectCallResponses() {
    signaling.callResponded.collect(CallEventCollector(1, this))
}
