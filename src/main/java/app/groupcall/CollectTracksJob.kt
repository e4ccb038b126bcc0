package app.groupcall

internal suspend fun GroupCallManager.collectTracksJob() {
    signaling.groupCallError.collect(GroupCallEventCollector(7, this))
}
