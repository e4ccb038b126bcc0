package com.dorlatra.app

import app.notify.ForegroundSettingsSync
import app.notify.SettingsSyncObserver
import com.dorlatra.app.core.push.VxinGeTuiService
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.launch

class VxinApp : HiltApplicationBase() {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface BridgeEntryPoint {
        fun messageNotificationBridge(): ForegroundSettingsSync
    }

    override fun onCreate() {
        super.onCreate()
        // The message notification bridge: foreground tracking and the in-app message alert
        val bridge = EntryPointAccessors.fromApplication(this, BridgeEntryPoint::class.java)
            .messageNotificationBridge()
        registerActivityLifecycleCallbacks(bridge)
        bridge.scope.launch { SettingsSyncObserver(bridge).observe() }
        // GeTui push: starts its service, which registers the client id
        com.igexin.sdk.PushManager.getInstance().initialize(this, VxinGeTuiService::class.java)
    }
}
