package com.dorlatra.app

import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import com.dorlatra.stub.StubMessage
import com.dorlatra.stub.deliver
import com.dorlatra.stub.register
import org.json.JSONObject
import org.junit.Test
import session.SessionManager

/** The app as MainActivity launches it: logged out, then through its tabs and routes, then logged out again. */
class AppWalkTest : AppTest() {

    private fun seen(text: String) = await(text) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun tap(text: String) {
        seen(text)
        val node = compose.onNodeWithText(text)
        // performScrollTo fails outside a scrollable, and such nodes are already on screen.
        runCatching { node.performScrollTo() } // in a list
        node.performClick()
        compose.waitForIdle()
    }

    private fun tab(key: String) {
        compose.onNodeWithTag("nav-tab-$key").performClick()
        compose.waitForIdle()
    }

    @Test
    fun walkFromTheLoginScreenThroughEachTabAndBackToLogin() {
        // Alice is registered but not logged in, so the app starts at the login screen.
        val alice = server.state.register("13800000001", "secret123", "alice")
        val bob = Peer(server, "13800000002", "bob")
        server.state.befriend(alice.id, bob.id)
        // Bob's client opens the private chat on the server, which gives the id for the message.
        val chatId = bob.json(bob.post("api/conversations/private", JSONObject().put("userId", alice.id))).getString("id")
        // The message is delivered before login, so the conversation list shows it on arrival.
        server.deliver(StubMessage(server.state.nextMessageId(), chatId, bob.id, "bob", "text", "hi alice"))

        // a fresh start shows the login screen; log in by typing and clicking
        compose.onNodeWithTag("phone").performTextReplacement("13800000001")
        compose.onNodeWithTag("password").performTextReplacement("secret123")
        compose.onNodeWithTag("agreement").performScrollTo().performClick()
        compose.onNodeWithText("登录").performScrollTo().performClick()

        // the conversations tab, and a chat from it
        seen("hi alice")
        tap("bob")
        // The chat screen has no bottom tabs, so their going proves the chat opened.
        await("chat") { compose.onAllNodesWithTag("nav-tab-conversations").fetchSemanticsNodes().isEmpty() }
        seen("hi alice")
        back()

        // contacts: add friend
        tab("contacts")
        seen("新的朋友")
        tap("添加朋友")
        seen("用户名 / 手机号")
        back()

        // moments: compose a moment
        tab("moments")
        compose.onNodeWithContentDescription("发表朋友圈").performClick()
        seen("这一刻的想法…")
        back()

        // me: profile edit, wallet, settings
        tab("profile")
        tap("alice")
        seen("个性签名")
        back()
        tap("钱包")
        seen("当前余额（金币）")
        back()
        tap("设置")
        seen("关于 v信")
        back()

        // back from a tab returns to the start tab, not through the tabs before
        back()
        seen("hi alice")
        tab("profile")

        // logging out returns to the login screen
        tap("退出登录")
        // The session clears first; the login screen follows once the UI recomposes.
        await("logged out") { get<SessionManager>(graph.sessionManager).currentUser() == null }
        await("login screen") { compose.onAllNodesWithTag("phone").fetchSemanticsNodes().isNotEmpty() }
    }
}
