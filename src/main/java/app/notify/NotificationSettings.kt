package app.notify

/** The user's notification settings and muted conversations, as last fetched. */
object NotificationSettings {
    @Volatile var lastFetch = 0L
    @Volatile var messageNotify = true
    @Volatile var vibrate = true
    @Volatile var sound = true
    @Volatile var mutedIds: Set<String> = emptySet()
}
