package app.groupcall

internal suspend fun CallManager.collectOffersJob() {
    signaling.offers.collect(RemoteOfferCollector(this))
}
