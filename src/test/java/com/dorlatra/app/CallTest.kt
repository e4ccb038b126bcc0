/*
 * Drives one-to-one and group calls end to end. Alice runs the app's call engines, while peers
 * connect to the test server, emit signalling events and read back what the app sends with next.
 * Each test walks one flow through the real view models and Compose screens. It then checks the
 * engine state, the text on screen and the server's call logs. The helpers at the top build JSON
 * signalling payloads, a minimal offer SDP and one ICE candidate, and wait on the Compose tree.
 * Every test starts with the private logIn, which fetches the group call manager right after
 * login.
 */
package com.dorlatra.app

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import android.os.Looper
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.groupcall.CallManager
import app.groupcall.CallStatus
import app.groupcall.GroupCallManager
import app.groupcall.GroupCallStatus
import app.notify.ForegroundSettingsSync
import com.dorlatra.app.feature.call.CallViewModel
import com.dorlatra.app.feature.call.GroupCallViewModel
import com.dorlatra.app.feature.chat.ChatViewModel
import com.dorlatra.stub.StubConversation
import com.dorlatra.stub.StubUser
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.webrtc.PeerConnection
import org.webrtc.SurfaceViewRenderer

class CallTest : AppTest() {
    /**
     * Both properties have a custom getter, so each access looks the manager up in graph again
     * instead of holding a reference; tests read its state at any point after login.
     */
    private val calls get() = get<CallManager>(graph.callManager)
    private val groupCalls get() = get<GroupCallManager>(graph.groupCallManager)

    /** Alice logs in on the app; the call engines listen from then on. */
    private fun logIn(): StubUser {
        val alice = logIn("13800000001", "alice")
        // The value is discarded: the getter runs only for its side effect of fetching the group
        // call manager from the graph before any peer emits an invite.
        groupCalls
        return alice
    }

    /**
     * Puts the pairs into a new JSONObject in order; a repeated key keeps its last value, since
     * put replaces an existing mapping.
     */
    private fun json(vararg pairs: Pair<String, Any>) = JSONObject().apply { pairs.forEach { (k, v) -> put(k, v) } }
    /**
     * For sdp("audio", "video") the text is v=0 followed by one m=audio and one m=video line, each
     * ending in CRLF. That is enough for the tests to check which media an offer or answer names.
     */
    private fun sdp(vararg media: String) = json("type" to "offer", "sdp" to "v=0\r\n" + media.joinToString("") { "m=$it 9 UDP/TLS/RTP/SAVPF 96\r\n" })
    /**
     * One host candidate on the loopback address with sdpMid 0 and line index 0, reused by each
     * test that sends ICE.
     */
    private val candidate = json("candidate" to "candidate:9 1 udp 1 127.0.0.1 9 typ host", "sdpMid" to "0", "sdpMLineIndex" to 0)
    /**
     * The sender id of a signalling event as the server relays it to a peer.
     */
    private fun JSONObject.from() = getString("from")
    /**
     * Titles of all notifications posted through the shadow NotificationManager; the tests compare
     * the result with listOf("bob"), so exactly one notification must be posted.
     */
    private fun notificationTitles() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        .map { it.extras.getString(Notification.EXTRA_TITLE) }

    /** Waits until [text] is shown, or (with [shown] false) until it's gone. */
    private fun shows(text: String, shown: Boolean = true) = await(if (shown) text else "no $text") {
        // The emptiness of the node list is compared with shown, so one predicate waits for both
        // appearing and disappearing text.
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() == shown
    }

    /** A second later, the screen has closed (it closes 800 ms after the call ended). */
    private fun closes(text: String) = await("no $text") {
        // Because the clock moves inside the predicate, each check adds 200 ms, and the 800 ms
        // close delay passes after four or five checks without one long jump.
        compose.mainClock.advanceTimeBy(200) // the end may reach the screen after a first advance
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()
    }

    private fun click(text: String) = compose.onNodeWithText(text).performClick()

    /**
     * The conversation id goes into the view model's arguments Bundle, so startCall and
     * startGroupCall act on that chat.
     */
    private fun chat(id: String) = viewModel<ChatViewModel>(Bundle().apply { putString("conversationId", id) })

    @Test
    fun callFromTheChatThePeerAnswersThenHangUp() {
        val alice = logIn()
        // Bob listens for the three events the test later takes with next: the ring, alice's offer
        // and her hang-up.
        val bob = Peer(server, "13800000002", "bob").connect("call:incoming", "call:offer", "call:end")
        server.state.befriend(alice.id, bob.id)
        // Bob creates the private chat through the API, so its id comes from the server.
        val chatId = bob.json(bob.post("api/conversations/private", json("userId" to alice.id))).getString("id")
        open("settingsHome") // a call shows over any screen
        // isVideo = true makes the ring's type video; bob's ring and the call log below both check
        // it.
        chat(chatId).startCall(isVideo = true)
        shows("正在等待对方接听…")
        compose.onNodeWithText("bob").assertIsDisplayed()
        // The ring must name alice as sender, carry video as its type and alice's username as the
        // caller's name.
        val ring = bob.next("call:incoming") as JSONObject
        assertEquals(listOf(alice.id, "video", "alice"), listOf(ring.from(), ring.getString("type"), ring.getJSONObject("caller").getString("name")))

        // Only after bob accepts does alice send her offer, and that offer must hold a video
        // m-line for a video call.
        bob.emit("call:response", json("to" to alice.id, "accepted" to true))
        assertTrue((bob.next("call:offer") as JSONObject).getJSONObject("offer").getString("sdp").contains("m=video"))
        // Bob answers with audio and video and then sends one candidate; the test waits for the
        // timer text 00:00 before checking the renderers.
        bob.emit("call:answer", json("to" to alice.id, "answer" to sdp("audio", "video")))
        bob.emit("call:ice", json("to" to alice.id, "candidate" to candidate))
        shows("00:00")
        // the peer's video and my camera's preview are drawn
        val local = calls.localVideoTrack!!
        // single() fails on zero or several sinks, so each track must have exactly one
        // SurfaceViewRenderer attached.
        assertTrue(calls.remoteVideoTrack!!.sinks.single() is SurfaceViewRenderer && local.sinks.single() is SurfaceViewRenderer)

        // Muting and turning the camera off flip both buttons' labels. They clear micEnabled,
        // cameraEnabled and the local track's enabled flag, and detach the preview, so the local
        // track ends with no sinks.
        click("静音")
        click("关闭摄像头")
        shows("取消静音")
        shows("打开摄像头")
        assertFalse(calls.state.value.micEnabled || calls.state.value.cameraEnabled || local.enabled())
        assertTrue(local.sinks.isEmpty())
        // Switching the camera while it is off is only required not to stop the hang-up that
        // follows.
        click("切换摄像头")
        click("挂断")
        // Hanging up sends bob call:end from alice. The server must then hold exactly one call
        // log, with caller alice, callee bob and type video.
        assertEquals(alice.id, (bob.next("call:end") as JSONObject).from())
        shows("通话已结束")
        assertEquals(listOf(alice.id, bob.id, "video"), server.state.callLogs.single().let { listOf(it.callerId, it.calleeId, it.type) })
        closes("bob")
        // Once the screen has closed, the engine is back to IDLE.
        assertEquals(CallStatus.IDLE, calls.state.value.status)
    }

    @Test
    fun rejectOrAnswerAnIncomingCallOnTheScreen() {
        val alice = logIn()
        // Bob listens for alice's replies: her response to his ring, her candidates and her
        // answer.
        val bob = Peer(server, "13800000002", "bob").connect("call:response", "call:ice", "call:answer")
        // The same ring is emitted twice, once to be rejected on screen and once to be answered
        // from the background.
        val ring = json("to" to alice.id, "type" to "audio", "caller" to json("name" to "bob"))
        open("settingsHome") // a call shows over any screen
        bob.emit("call:request", ring)
        // Rejecting on the incoming screen sends accepted = false to bob and closes the screen.
        shows("邀请你语音通话")
        click("拒绝")
        assertFalse((bob.next("call:response") as JSONObject).getBoolean("accepted"))
        closes("bob")

        // in the background, the call rings with a notification too
        ForegroundSettingsSync.inForeground = false
        // With the app marked as in the background, the second ring must post exactly one
        // notification titled bob, while the on-screen buttons still answer it.
        bob.emit("call:request", ring)
        await("notification") { notificationTitles() == listOf("bob") }
        click("接听")
        assertTrue((bob.next("call:response") as JSONObject).getBoolean("accepted"))
        // a candidate before the offer waits for it
        bob.emit("call:ice", json("to" to alice.id, "candidate" to candidate))
        // The offer arrives after the candidate. Alice must still send her own candidate and an
        // answer with an audio m-line, so the early candidate did not stop the negotiation.
        bob.emit("call:offer", json("to" to alice.id, "offer" to sdp("audio")))
        // Only the arrival of alice's candidate is checked, not its content.
        bob.next("call:ice")
        assertTrue((bob.next("call:answer") as JSONObject).getJSONObject("answer").getString("sdp").contains("m=audio"))
        shows("00:00")
        // An audio call shows no camera toggle.
        assertTrue(compose.onAllNodesWithText("关闭摄像头").fetchSemanticsNodes().isEmpty())
        // Bob ending the call moves alice's screen to the ended text, after which it closes.
        bob.emit("call:end", json("to" to alice.id))
        shows("通话已结束")
        closes("bob")
    }

    @Test
    fun rejectedUnansweredAndBusyCallsEndOnBothSides() {
        val alice = logIn()
        val bob = Peer(server, "13800000002", "bob").connect("call:incoming", "call:response", "call:end")
        val carol = Peer(server, "13800000003", "carol").connect("call:response")
        // No screen is opened here; the view model's state is watched directly.
        val vm = viewModel<CallViewModel>()

        // bob rejects alice's call
        calls.call(bob.id, "bob", isVideo = false)
        // Alice's call reaches bob as call:incoming, and his refusal moves her status to ENDED.
        bob.next("call:incoming")
        bob.emit("call:response", json("to" to alice.id, "accepted" to false))
        await("rejected") { vm.state.value.status == CallStatus.ENDED }
        // The ENDED state is consumed between scenarios, before the next ring or call.
        vm.consumeEnded()

        // alice rejects bob's call; carol, calling meanwhile, finds alice busy
        bob.emit("call:request", json("to" to alice.id, "type" to "audio", "caller" to json("name" to "bob")))
        await("ringing") { vm.state.value.status == CallStatus.INCOMING }
        // While alice is ringing for bob, carol's request is answered with accepted = false, and
        // the call in progress stays bob's.
        carol.emit("call:request", json("to" to alice.id, "type" to "audio", "caller" to json("name" to "carol")))
        assertFalse((carol.next("call:response") as JSONObject).getBoolean("accepted"))
        assertEquals(bob.id, vm.state.value.peerId)
        // Rejecting sends bob accepted = false, and the status is ENDED right away, with no wait.
        vm.reject()
        assertFalse((bob.next("call:response") as JSONObject).getBoolean("accepted"))
        assertEquals(CallStatus.ENDED, vm.state.value.status)
        vm.consumeEnded()

        // nobody answers within a minute
        calls.call(bob.id, "bob", isVideo = false)
        bob.next("call:incoming")
        // Idling the main looper for 60 seconds runs the unanswered-call timeout: alice sends
        // call:end and her status is ENDED.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals(alice.id, (bob.next("call:end") as JSONObject).from())
        assertEquals(CallStatus.ENDED, vm.state.value.status)
        // The test expects four logs, one per scenario above, including carol's busy call. None
        // was connected, so every duration is 0.
        await("logs") { server.state.callLogs.size == 4 }
        assertTrue(server.state.callLogs.all { it.duration == 0 })
    }

    @Test
    fun startAGroupCallFromTheChatThatTwoMembersJoin() {
        val alice = logIn()
        // Bob listens for the invite, the peer list and alice's offer; carol listens for the peer
        // list and for departures.
        val bob = Peer(server, "13800000002", "bob").connect("group_call:invite", "group_call:peers", "group_call:offer")
        val carol = Peer(server, "13800000003", "carol").connect("group_call:peers", "group_call:peer_left")
        // The group of the three is written straight into the server state, without going through
        // the API.
        server.state.conversations["g1"] = StubConversation("g1", "group", mutableListOf(alice.id, bob.id, carol.id))
        open("settingsHome") // a group call shows over any screen
        chat("g1").startGroupCall(isVideo = false)
        // The call screen shows alice's own tile and runs its timer before anyone else joins.
        shows("我")
        shows("00:00")
        // The call id is read from the engine, since bob's invite is checked only for its sender.
        val callId = groupCalls.state.value.callId
        assertEquals(alice.id, (bob.next("group_call:invite") as JSONObject).from())

        bob.emit("group_call:join", json("callId" to callId))
        // On joining, bob is told who is already inside, and alice is first in that list.
        assertEquals(alice.id, (bob.next("group_call:peers") as JSONObject).getJSONArray("peers").getString(0))
        // the member inside offers to the newcomer, who answers
        assertEquals(alice.id, (bob.next("group_call:offer") as JSONObject).from())
        // Bob's answer and candidate go to alice's session for him, and the test waits until that
        // session's ICE state is CONNECTED.
        bob.emit("group_call:answer", json("callId" to callId, "to" to alice.id, "answer" to sdp("audio")))
        bob.emit("group_call:ice", json("callId" to callId, "to" to alice.id, "candidate" to candidate))
        await("bob connected") { groupCalls.peerSessions[bob.id]?.connection?.iceConnectionState() == PeerConnection.IceConnectionState.CONNECTED }
        carol.emit("group_call:join", json("callId" to callId))
        // Carol, joining third, is told of two members already inside.
        assertEquals(2, (carol.next("group_call:peers") as JSONObject).getJSONArray("peers").length())
        // Each remote tile shows the member's id as its text.
        shows(bob.id)
        shows(carol.id)

        bob.emit("group_call:leave", json("callId" to callId))
        shows(bob.id, shown = false)
        click("挂断")
        // Carol hears both departures in order: bob's leave first, then alice's hang-up.
        assertEquals(listOf(bob.id, alice.id), List(2) { (carol.next("group_call:peer_left") as JSONObject).getString("userId") })
        shows("通话已结束")
        closes("我")
    }

    @Test
    fun anInviteBannerJoinsTheCallWhichEndsWithItsLastMember() {
        val alice = logIn()
        // Bob listens for the call's creation, alice's answer and the call's end.
        val bob = Peer(server, "13800000002", "bob").connect("group_call:started", "group_call:answer", "group_call:ended")
        server.state.conversations["g1"] = StubConversation("g1", "group", mutableListOf(alice.id, bob.id))
        open("settingsHome") // a group call shows over any screen
        // Bob starts a video call in g1. The server replies with the call id, and alice gets an
        // invite banner naming bob.
        bob.emit("group_call:start", json("conversationId" to "g1", "type" to "video"))
        val callId = (bob.next("group_call:started") as JSONObject).getString("callId")
        shows("邀请你加入群视频通话")
        compose.onNodeWithText("bob").assertIsDisplayed()
        // Joining shows bob's tile and alice's own, and the local track is ready.
        click("加入")
        shows(bob.id)
        assertTrue(groupCalls.state.value.localTrackReady)
        compose.onNodeWithText("我").assertIsDisplayed()
        // Alice is the newcomer here, so she answers bob's offer.
        bob.emit("group_call:offer", json("callId" to callId, "to" to alice.id, "offer" to sdp("audio")))
        assertEquals(alice.id, (bob.next("group_call:answer") as JSONObject).from())

        // After bob leaves, alice is the only member. Her hang-up has the server end the call, and
        // bob gets group_call:ended with the same id.
        bob.emit("group_call:leave", json("callId" to callId))
        shows(bob.id, shown = false)
        click("挂断")
        assertEquals(callId, (bob.next("group_call:ended") as JSONObject).getString("callId"))
        closes("我")
    }

    @Test
    fun anInviteInTheBackgroundNotifiesAndAnEndedCallRefusesToJoin() {
        val alice = logIn()
        val bob = Peer(server, "13800000002", "bob").connect("group_call:started", "group_call:ended")
        server.state.conversations["g1"] = StubConversation("g1", "group", mutableListOf(alice.id, bob.id))
        val vm = viewModel<GroupCallViewModel>()
        // From here the app counts as in the background, so the invite shows as one notification
        // titled bob instead of a banner.
        ForegroundSettingsSync.inForeground = false
        bob.emit("group_call:start", json("conversationId" to "g1", "type" to "audio"))
        val callId = (bob.next("group_call:started") as JSONObject).getString("callId")
        await("invite") { notificationTitles() == listOf("bob") }

        // too late to join: the server has ended it
        bob.emit("group_call:leave", json("callId" to callId))
        // Bob, the only member inside, leaves and the server ends the call. Joining it afterwards
        // sets the status to ENDED instead of entering the call.
        bob.next("group_call:ended")
        vm.join(callId, isVideo = false)
        await("refused") { vm.state.value.status == GroupCallStatus.ENDED }
    }
}
