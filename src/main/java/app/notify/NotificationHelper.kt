/*
 * Posts a high-importance call notification for a ringing 1:1 call or a group call invite. Both
 * entry points build only a title and a line of text and pass them to one shared poster. The
 * poster makes sure the channel exists, points the notification at the app's launch intent, and
 * posts it under an id taken from the call id.
 */
package app.notify

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext

/**
 * Needs the application context, for the system services and package manager it reaches.
 */
class NotificationHelper(@ApplicationContext private val context: Context) {

    /** A 1:1 call rings while the app is in the background. */
    fun showIncomingCall(callId: String, from: String, name: String, type: String) =
        showCall(callId, name, if (type == "video") "邀请你视频通话" else "邀请你语音通话")

    /** A group call invite while the app is in the background. */
    fun showIncomingInvite(callId: String, from: String, fromName: String, type: String) =
        showCall(callId, fromName, if (type == "video") "邀请你加入群视频通话" else "邀请你加入群语音通话")

    private fun showCall(callId: String, title: String, text: String) {
        // Without a NotificationManager, nothing is shown.
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        // Created on every post. Creating a channel that already exists does not change its
        // importance, so the user's own channel settings stay.
        manager.createNotificationChannel(NotificationChannel(CALL_CHANNEL, "通话", NotificationManager.IMPORTANCE_HIGH))
        // If the package has no launch intent, the notification is posted with no content intent,
        // and a tap only dismisses it.
        val open = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?.let { PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE) }
        // The id is callId.hashCode(), so a second post for the same call replaces the first
        // instead of stacking.
        manager.notify(
            callId.hashCode(),
            Notification.Builder(context, CALL_CHANNEL)
                .setSmallIcon(android.R.drawable.sym_call_incoming)
                .setContentTitle(title)
                .setContentText(text)
                .setCategory(Notification.CATEGORY_CALL)
                .setContentIntent(open)
                .setAutoCancel(true)
                .build()
        )
    }

    companion object {
        /**
         * The channel id shared by the two call notifications.
         */
        const val CALL_CHANNEL = "calls"
    }
}
