package app.groupcall

internal suspend fun CallManager.collectCallStateJob() {
    signaling.events.collect(CallEventCollector(this, 1))
}
