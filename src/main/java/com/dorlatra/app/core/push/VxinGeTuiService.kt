/*
 * Wraps GeTui's service: creation, binding and destruction go to GTServiceManager. Each start
 * command first reads GeTui's client id and, if there is one, passes it to PushManager.onNewToken,
 * and then GeTui handles the command. The service fields are not injected; the dependency comes
 * through a Hilt entry point instead.
 */
package com.dorlatra.app.core.push

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.notify.NotificationHelper
import com.igexin.sdk.GTServiceManager
import com.igexin.sdk.PushManager as GeTui
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import notify.PushManager

/** GeTui's push service for this app (started by the SDK): it registers GeTui's client id with the server. */
class VxinGeTuiService : Service() {

    /**
     * The entry point lets this service reach singleton-scoped objects from the application's
     * component.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface GeTuiEntryPoint {
        fun pushManager(): PushManager
        fun notificationHelper(): NotificationHelper
    }

    override fun onCreate() {
        super.onCreate()
        GTServiceManager.getInstance().onCreate(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val clientId = GeTui.getInstance().getClientid(this)
        // Without a client id, nothing is sent on this start; a later start command that finds one
        // sends it.
        if (clientId != null) {
            EntryPointAccessors.fromApplication(applicationContext, GeTuiEntryPoint::class.java).pushManager().onNewToken(clientId)
        }
        // GeTui's own return value decides how the system restarts the service.
        return GTServiceManager.getInstance().onStartCommand(this, intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? = GTServiceManager.getInstance().onBind(intent)

    override fun onDestroy() {
        // GeTui tears down its part before the superclass's onDestroy runs.
        GTServiceManager.getInstance().onDestroy()
        super.onDestroy()
    }
}
