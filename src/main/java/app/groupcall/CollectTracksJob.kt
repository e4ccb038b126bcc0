package app.groupcall

internal suspend fun GroupCallManager.collectTracksJob() {
    signaling.tracks.collect(GroupCallEventCollector(this, 7))
}
