package app.groupcall

internal suspend fun GroupCallManager.collectStatusJob() {
    signaling.groupPeerLeft.collect(GroupCallEventCollector(6, this))
}
