/*
 * Counts started activities to track whether the app is in the foreground. It also refreshes a
 * shared notification-settings cache from the user API and the chat repository. refreshSettings
 * runs at most once a minute, using a check before and after taking a mutex. The started count is
 * read elsewhere to decide whether message alerts apply.
 */
package app.notify

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.dorlatra.app.data.api.UserApi
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import data.repository.ChatRepository
import session.SessionManager

class ForegroundSettingsSync(
    @ApplicationContext val appContext: Context,
    val chatRepository: ChatRepository,
    val userApi: UserApi,
    notificationHelper: NotificationHelper,
    val sessionManager: SessionManager,
    val scope: CoroutineScope
) : Application.ActivityLifecycleCallbacks {

    companion object {
        /**
         * Marked volatile so that a write from the lifecycle callback thread is seen by readers on
         * other threads. It lives in the companion, so it is shared across all instances.
         */
        @Volatile
        var inForeground = false
    }

    /**
     * Holds the number of activities that have started and not yet stopped, so zero means nothing
     * is visible.
     */
    val startedActivities = AtomicInteger(0)
    val settingsMutex = Mutex()

    // Refreshes the cached notification settings and muted conversations at most once a minute
    suspend fun refreshSettings() {
        // This check outside the lock avoids waiting on the mutex when the cache is fresh. For
        // example, a fetch 30 s ago gives 30000 < 60000, so the method returns.
        if (System.currentTimeMillis() - NotificationSettings.lastFetch < 60_000L) return
        settingsMutex.lock()
        try {
            // Checking again after locking means a coroutine that waited while another refreshed
            // does not fetch a second time in the same window.
            if (System.currentTimeMillis() - NotificationSettings.lastFetch < 60_000L) return
            // A failed call leaves the previous values in place. lastFetch is still updated below,
            // so a failure is not retried for a minute.
            runCatching { userApi.settings() }.getOrNull()?.let { s ->
                NotificationSettings.messageNotify = s.messageNotify
                NotificationSettings.vibrate = s.vibrate
                NotificationSettings.sound = s.sound
            }
            runCatching { chatRepository.fetchConversations() }.getOrNull()?.let { list ->
                NotificationSettings.mutedIds = list.filter { it.muted == 1 }.map { it.id }.toHashSet()
            }
            NotificationSettings.lastFetch = System.currentTimeMillis()
        } finally {
            // The unlock sits in finally so the mutex is released on the early return and on any
            // exception.
            settingsMutex.unlock()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) {
        startedActivities.incrementAndGet()
        inForeground = true
    }

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) {
        // The guard keeps the count from going below zero when a stop arrives without a matching
        // start.
        if (startedActivities.get() > 0) startedActivities.decrementAndGet()
        inForeground = startedActivities.get() > 0
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
