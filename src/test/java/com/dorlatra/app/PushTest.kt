package com.dorlatra.app

import android.os.VibratorManager
import app.notify.NotificationSettings
import com.dorlatra.app.core.push.VxinGeTuiService
import com.dorlatra.app.core.push.VxinMessagingService
import com.dorlatra.stub.register
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVibrator

class PushTest : AppTest() {

    @Test
    fun theDeviceTokensAreRegisteredWithTheServer() {
        val alice = server.state.register("13800000001", "secret123", "alice")
        logInAs("13800000001")
        // no Google Play services here: FCM gives no token at login
        Robolectric.buildService(VxinGeTuiService::class.java).create().startCommand(0, 1)
        val clientId = com.igexin.sdk.PushManager.getInstance().getClientid(app)
        await("getui") { server.state.deviceTokens[alice.id] == setOf(clientId) }

        Robolectric.buildService(VxinMessagingService::class.java).create().get().onNewToken("fcm-token-1")
        await("fcm") { server.state.deviceTokens[alice.id] == setOf(clientId, "fcm-token-1") }
    }

    @Test
    fun aNewMessageVibratesWhenTheSettingsAllow() {
        val alice = logIn("13800000001", "alice")
        val bob = server.state.register("13800000002", "secret456", "bob")
        NotificationSettings.lastFetch = 0L
        NotificationSettings.mutedIds = emptySet()
        val vibrator = shadowOf(app.getSystemService(VibratorManager::class.java)!!.defaultVibrator)
        var n = 0
        fun receive(from: String, conversation: String = "c1"): Boolean {
            ShadowVibrator.reset()
            server.sockets.emitTo(alice.id, "new_message", buildJsonObject {
                put("id", "m${++n}"); put("conversation_id", conversation); put("sender_id", from); put("content", "hi")
            })
            Thread.sleep(300)
            return vibrator.isVibrating
        }

        assertTrue(receive(bob.id))
        assertFalse(receive(alice.id))
        NotificationSettings.mutedIds = setOf("c2")
        assertFalse(receive(bob.id, "c2"))

        // the settings are read again after a minute
        server.state.settings[alice.id] = server.state.settingsOf(alice.id).copy(vibrate = false)
        assertTrue(receive(bob.id))
        NotificationSettings.lastFetch -= 61_000L
        assertFalse(receive(bob.id))

        // not while the app is in the background
        server.state.settings[alice.id] = server.state.settingsOf(alice.id).copy(vibrate = true)
        NotificationSettings.lastFetch = 0L
        assertTrue(receive(bob.id))
        graph.messageNotificationBridge().onActivityStopped(activity)
        assertFalse(receive(bob.id))
    }
}
