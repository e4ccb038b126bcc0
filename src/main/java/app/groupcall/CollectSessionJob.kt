package app.groupcall

internal suspend fun CallManager.collectSessionJob() {
    signaling.sessions.collect(CallEventCollector(this, 2))
}
