/*
 * Suspends while collecting offered SDP events, passing each one to CallOfferCollector.
 */
package app.groupcall

internal suspend fun CallManager.collectOffersJob() {
    signaling.callSdpOffered.collect(CallOfferCollector(this))
}
