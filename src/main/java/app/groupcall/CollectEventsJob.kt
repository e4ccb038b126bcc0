package app.groupcall

internal suspend fun CallManager.collectEventsJob() {
    signaling.callEnd.collect(CallEventCollector(3, this))
}
