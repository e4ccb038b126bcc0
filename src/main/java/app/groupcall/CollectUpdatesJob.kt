package app.groupcall

internal suspend fun GroupCallManager.collectUpdatesJob() {
    signaling.groupIce.collect(GroupCallEventCollector(5, this))
}
