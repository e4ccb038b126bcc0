package app.groupcall

internal suspend fun CallManager.collectCallStateJob() {
    signaling.callResponded.collect(CallEventCollector(1, this))
}
