package com.dorlatra.app.core.push

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.notify.NotificationHelper
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import notify.PushManager

class VxinGeTuiService : Service() {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface GeTuiEntryPoint {
        fun pushManager(): PushManager
        fun notificationHelper(): NotificationHelper
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
