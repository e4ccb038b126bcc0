package app.groupcall

internal suspend fun GroupCallManager.collectUpdatesJob() {
    signaling.updates.collect(GroupCallEventCollector(this, 5))
}
