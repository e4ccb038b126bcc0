package app.groupcall

internal suspend fun CallManager.collectSessionJob() {
    signaling.callIce.collect(CallEventCollector(2, this))
}
