package app.groupcall

internal suspend fun CallManager.collectEventsJob() {
    signaling.eventLog.collect(CallEventCollector(this, 3))
}
