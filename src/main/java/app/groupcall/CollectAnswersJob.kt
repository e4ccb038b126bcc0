/*
 * Suspends while collecting answered SDP events, passing each one to RemoteAnswerCollector.
 */
package app.groupcall

internal suspend fun CallManager.collectAnswersJob() {
    signaling.callSdpAnswered.collect(RemoteAnswerCollector(this))
}
