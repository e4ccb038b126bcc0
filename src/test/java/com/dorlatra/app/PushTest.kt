/*
 * Checks that push tokens reach the server and that incoming messages vibrate only when they
 * should. The first test runs the GeTui service and then the FCM service under Robolectric,
 * watching alice's token set on the server grow from one entry to two. The second test feeds
 * messages through the app's notification bridge and reads the shadow vibrator. Between messages
 * it changes the sender, the mute state, the server-side settings, the age of the cached settings
 * via NotificationSettings.lastFetch, and whether the activity is stopped.
 */
package com.dorlatra.app

import android.os.VibratorManager
import app.notify.MessageCollector
import app.notify.NotificationSettings
import com.dorlatra.app.core.push.VxinGeTuiService
import com.dorlatra.app.core.push.VxinMessagingService
import com.dorlatra.app.data.model.Message
import com.dorlatra.stub.StubConversation
import com.dorlatra.stub.StubMessage
import com.dorlatra.stub.deliver
import com.dorlatra.stub.register
import kotlinx.coroutines.runBlocking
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
        // Set equality requires exactly the GeTui client id, with nothing else registered.
        await("getui") { server.state.deviceTokens[alice.id] == setOf(clientId) }

        Robolectric.buildService(VxinMessagingService::class.java).create().get().onNewToken("fcm-token-1")
        // The FCM token is added next to the GeTui one, not in its place.
        await("fcm") { server.state.deviceTokens[alice.id] == setOf(clientId, "fcm-token-1") }
    }

    @Test
    fun aNewMessageVibratesWhenTheSettingsAllow() {
        val alice = logIn("13800000001", "alice")
        val bob = server.state.register("13800000002", "secret456", "bob")
        val chat = server.state.privateConversation(alice.id, bob.id).id
        // a chat alice muted: the app reads that with her settings
        val muted = StubConversation("g1", "group", mutableListOf(alice.id, bob.id)).also { it.mutedBy += alice.id; server.state.conversations[it.id] = it }.id
        // Setting lastFetch to 0 makes the cached settings stale, so the next message fetches them
        // from the server.
        NotificationSettings.lastFetch = 0L
        val bridge = graph.messageNotificationBridge()
        val vibrator = shadowOf(app.getSystemService(VibratorManager::class.java)!!.defaultVibrator)
        /** Whether the app vibrates for [from]'s message in [conversation], handled as it handles the socket's. */
        fun vibrates(from: String, conversation: String = chat): Boolean {
            // Clears the vibration state so an earlier call cannot make this one pass.
            ShadowVibrator.reset()
            runBlocking { MessageCollector(bridge).emit(Message("m", conversation, from, content = "hi")) }
            return vibrator.isVibrating
        }

        server.deliver(StubMessage(server.state.nextMessageId(), chat, bob.id, "bob", content = "hi"))
        // The first message takes the real path through the server and socket, and must vibrate.
        await("vibration") { vibrator.isVibrating }
        assertFalse(vibrates(alice.id))
        // A sender's own message and a message in a muted chat must not vibrate.
        assertFalse(vibrates(bob.id, muted))

        // the settings are read again after a minute
        server.state.settings[alice.id] = server.state.settingsOf(alice.id).copy(vibrate = false)
        // The server now says no vibration, but the cached settings are under a minute old, so the
        // phone still vibrates.
        assertTrue(vibrates(bob.id))
        // Moving lastFetch back 61 s makes the cache more than a minute old, so this message
        // refetches and sees vibrate off.
        NotificationSettings.lastFetch -= 61_000L
        assertFalse(vibrates(bob.id))

        // not while the app is in the background
        server.state.settings[alice.id] = server.state.settingsOf(alice.id).copy(vibrate = true)
        NotificationSettings.lastFetch = 0L
        assertTrue(vibrates(bob.id))
        // Telling the bridge the activity stopped puts the app in the background, which must
        // silence vibration.
        bridge.onActivityStopped(activity)
        assertFalse(vibrates(bob.id))
    }
}
