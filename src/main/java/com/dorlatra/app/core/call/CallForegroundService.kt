/*
 * Runs a foreground service with an ongoing, low-importance notification while a call lasts. start
 * launches it with a flag that picks the voice or video title, and stop ends it. Each start
 * command recreates the channel and posts under the same notification id. Repeated starts
 * therefore update one notification rather than adding another.
 */
package com.dorlatra.app.core.call

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

/** Keeps the process and the microphone while a call runs in the background. */
class CallForegroundService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Creating a channel whose id already exists does not duplicate it, so this can run on
        // every start command.
        getSystemService(NotificationManager::class.java)?.createNotificationChannel(NotificationChannel(CHANNEL, "通话中", NotificationManager.IMPORTANCE_LOW))
        // Compared with true, so a null intent or a missing extra counts as a voice call.
        val video = intent?.getBooleanExtra(EXTRA_VIDEO, false) == true
        val notification = Notification.Builder(this, CHANNEL)
            .setSmallIcon(android.R.drawable.sym_action_call)
            .setContentTitle(if (video) "视频通话中" else "语音通话中")
            .setOngoing(true)
            .build()
        // startForeground must follow startForegroundService promptly, or the system stops the app
        // with an error.
        startForeground(NOTIFICATION_ID, notification)
        // With START_NOT_STICKY, a killed process does not bring the service back until start is
        // called again.
        return START_NOT_STICKY
    }

    companion object {
        private const val CHANNEL = "ongoing_call"
        private const val NOTIFICATION_ID = 1001
        private const val EXTRA_VIDEO = "video"

        fun start(context: Context, isVideo: Boolean) {
            context.startForegroundService(Intent(context, CallForegroundService::class.java).putExtra(EXTRA_VIDEO, isVideo))
        }

        fun stop(context: Context) {
            context.stopService(Intent(context, CallForegroundService::class.java))
        }
    }
}
