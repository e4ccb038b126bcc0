package app.groupcall

internal suspend fun GroupCallManager.collectStatusJob() {
    signaling.status.collect(GroupCallEventCollector(this, 6))
}
