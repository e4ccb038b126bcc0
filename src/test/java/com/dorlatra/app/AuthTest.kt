/*
 * Drives the app's account flows end to end against the test server. They cover logging in by
 * phone or Vxin ID, registering with or without an invite code, resetting a password, adding and
 * switching accounts, refreshing expired tokens and taking other devices offline. The tests mix
 * input typed into tagged fields and taps on button texts with direct ViewModel calls. They then
 * read the outcome from SessionManager, TokenStore, the signaling client and the server's state.
 * Each test starts from AppTest's freshly started app and server.
 */
package com.dorlatra.app

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import app.events.ConnectionState
import app.events.SignalingClient
import com.dorlatra.app.feature.auth.LoginViewModel
import com.dorlatra.app.feature.profile.ProfileViewModel
import com.dorlatra.app.feature.sessions.SessionsViewModel
import com.dorlatra.app.navigation.AppViewModel
import com.dorlatra.stub.register
import dagger.hilt.android.internal.modules.ApplicationContextModule
import io.socket.client.Socket
import java.net.ServerSocket
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import session.SessionManager
import store.TokenStore

class AuthTest : AppTest() {
    /**
     * Each access calls the provider again rather than holding one instance in the test.
     */
    private val session get() = get<SessionManager>(graph.sessionManager)
    private val tokens get() = get<TokenStore>(graph.tokenStore)

    /**
     * Unlike AppTest.logInAs, this waits only until loading ends, not for success, so callers can
     * log in with failing credentials and check the result themselves.
     */
    private fun login(phone: String, password: String): LoginViewModel =
        viewModel<LoginViewModel>().apply {
            onPhoneChange(phone)
            onPasswordChange(password)
            onServerUrlChange(server.baseUrl)
            submit()
            await("login") { !uiState.value.loading }
        }

    /** Types [text] into the field tagged [tag], in place of what it held. */
    private fun type(tag: String, text: String) = compose.onNodeWithTag(tag).performTextReplacement(text)

    /** Scrolls to the button or link that reads [text] and taps it. */
    private fun tap(text: String) = compose.onNodeWithText(text).performScrollTo().performClick()

    /**
     * Checks once without waiting; callers wrap it in await when the text appears later.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** Logs out as the app does: back to the account screens. */
    private fun logOut() {
        // Lets the shown logged-in screen settle before the logout changes what is drawn.
        compose.waitForIdle() // the logged-in app shown
        viewModel<AppViewModel>().logout()
        // Waits on the session's loggedIn flow turning false, which the logout sets from a
        // coroutine on the main looper.
        await("logout") { !session.loggedIn.value }
        compose.waitForIdle()
    }

    /** The login form filled in and sent, as a user does it. */
    private fun logInOnScreen(account: String, password: String) {
        // Picks the input field by the account's form: an account beginning with "vx" goes into
        // the field tagged vxinId; one such as "13800000001" goes into the phone field.
        type(if (account.startsWith("vx")) "vxinId" else "phone", account)
        type("password", password)
        // The login button stays disabled until the agreement is ticked, as checked in the first
        // test.
        compose.onNodeWithTag("agreement").performScrollTo().performClick()
        tap("登录")
    }

    @Test
    fun logInByPhoneOrVxinIdAndStayLoggedInAfterARestart() {
        val alice = server.state.register("13800000001", "secret123", "alice")
        open("login")
        // The server field starts with the address that AppTest.startApp stored in TokenStore.
        compose.onNodeWithTag("server").assertTextContains(server.baseUrl) // the address the app has
        tap("忘记密码")
        back()
        tap("立即注册")
        back()
        // open itself is never recorded, because its opening flag is set while it navigates, so
        // only the two link visits and the two returns appear.
        assertEquals(listOf("forgotPassword", "back", "register", "back"), navigated)
        type("phone", "13800000001")
        type("password", "secret123")
        compose.onNodeWithText("登录").assertIsNotEnabled() // until the agreement is ticked
        compose.onNodeWithTag("agreement").performScrollTo().performClick()
        tap("登录")
        await("login") { session.currentUser()?.id == alice.id }
        val socket = get<SignalingClient>(graph.signalingClient)
        await("socket") { socket.connectionState.value == ConnectionState.CONNECTED }

        // a restart: a new graph over what the app kept
        val restarted = SingletonComponentImpl(ApplicationContextModule(app)).sessionManager.get() as SessionManager
        assertTrue(restarted.loggedIn.value)
        assertEquals(alice.id, restarted.currentUser()?.id)

        // by Vxin ID, on the login screen after logging out; a wrong password is shown
        logOut()
        open("login")
        tap("Vxin号登录")
        logInOnScreen(alice.vxinId, "wrong-pass1")
        await("error") { shown("登录失败: 账号或密码错误") }
        // The token held after logging out; a changed value later marks the successful login.
        val before = tokens.accessToken
        type("password", "secret123")
        tap("登录")
        await("login") { tokens.accessToken != before }
        assertEquals(alice.id, session.currentUser()?.id)
        // A successful retry must clear the earlier refusal text from the screen.
        assertFalse(shown("登录失败: 账号或密码错误"))
    }

    @Test
    fun registerWithTheInviteCodeWhenTheServerAsksForOne() {
        val inviter = server.state.register("13800000001", "secret123", "alice")
        // The server asks for invite codes before the register screen opens, so the screen shows
        // the invite field once it has read the server's configuration.
        server.state.features = server.state.features.copy(inviteRequired = true)
        open("register")
        await("config") { compose.onAllNodesWithTag("inviteCode").fetchSemanticsNodes().isNotEmpty() }
        type("username", "bob")
        type("phone", "13800000002")
        type("password", "secret456")
        // A code no registered user has; the refusal must leave no one logged in.
        type("inviteCode", "ZZZZZZ")
        tap("注册")
        await("register") { shown("注册失败: 邀请码无效") }
        assertNull(session.currentUser())

        type("inviteCode", inviter.inviteCode)
        tap("注册")
        await("register") { session.currentUser() != null }
        assertEquals("bob", session.currentUser()?.username)
        // The server links the new user to the inviter whose code was typed.
        assertEquals(inviter.id, server.state.users.values.single { it.username == "bob" }.invitedBy)
    }

    @Test
    fun registerWithoutAnInviteCodeWhenTheServerAsksForNone() {
        open("register")
        // Without the server asking, the register form has no invite field at all.
        compose.onNodeWithTag("inviteCode").assertDoesNotExist()
        type("username", "bob")
        type("phone", "13800000002")
        type("password", "secret45") // eight, letters and digits
        tap("注册")
        await("register") { session.currentUser() != null }
        assertEquals("bob", session.currentUser()?.username)

        // the same phone again is refused
        logOut()
        open("register")
        type("username", "bob2")
        type("phone", "13800000002")
        type("password", "secret45")
        tap("注册")
        await("register") { shown("注册失败: 该手机号已注册") }
        // Eight letters with no digit fails the password rule, so the button disables before any
        // request is sent.
        compose.onNodeWithTag("password").performTextReplacement("secretxx")
        compose.onNodeWithText("注册").assertIsNotEnabled() // no digit
    }

    @Test
    fun resetAForgottenPasswordWithTheInviteCodeAndLogInWithTheNewOne() {
        val alice = server.state.register("13800000001", "secret123", "alice")
        open("forgotPassword")
        type("phone", "13800000001")
        // Chooses a code that cannot be alice's: if hers is "AAAAAA", "BBBBBB" is typed, otherwise
        // "AAAAAA", so the first reset is always refused.
        type("inviteCode", if (alice.inviteCode == "AAAAAA") "BBBBBB" else "AAAAAA")
        type("newPassword", "newpass99")
        // A confirmation differing in its last digit shows the mismatch text and disables the
        // reset button.
        type("confirmPassword", "newpass98")
        compose.onNodeWithText("两次输入的密码不一致").performScrollTo().assertIsDisplayed()
        compose.onNodeWithText("重置密码").assertIsNotEnabled()
        type("confirmPassword", "newpass99")
        tap("重置密码")
        await("reset") { shown("重置失败: 手机号或邀请码不正确") }

        type("inviteCode", alice.inviteCode)
        // Both password fields start masked, so no node shows the plain text.
        compose.onAllNodesWithText("newpass99").assertCountEquals(0) // hidden
        compose.onAllNodesWithContentDescription("显示密码")[0].performClick()
        // One toggle reveals both fields, so the text now appears twice.
        compose.onAllNodesWithText("newpass99").assertCountEquals(2) // both shown
        tap("重置密码")
        await("reset") { shown("密码已重置，请使用新密码登录") }
        tap("返回登录")
        // open("forgotPassword") is not recorded, so returning to login is the only entry.
        assertEquals(listOf("back"), navigated)

        open("login")
        logInOnScreen("13800000001", "newpass99")
        await("login") { session.currentUser()?.id == alice.id }
    }

    @Test
    fun logOutSwitchAccountsAndEndOtherDevices() {
        server.state.register("13800000001", "secret123", "alice")
        val bob = server.state.register("13800000002", "secret123", "bob")
        login("13800000001", "secret123")
        // Expiring the tokens before the next ViewModel makes its load go through a refresh,
        // leaving alice with a new access token.
        server.state.expireAccessTokens()
        val refreshing = viewModel<SessionsViewModel>() // alice's token refreshed
        await("refreshed") { !refreshing.uiState.value.loading }
        val refreshed = tokens.accessToken
        // the "addAccount" route: a second account on this device; a wrong password is the server's answer, not an expiry
        open("addAccount")
        compose.onNodeWithText("添加账号").assertIsDisplayed()
        logInOnScreen("13800000002", "wrong-pass1")
        await("error") { shown("登录失败: 账号或密码错误") }
        // The refused second-account login must leave the active account's tokens untouched, so a
        // wrong password is never treated as an expired session.
        assertEquals(refreshed, tokens.accessToken)
        type("password", "secret123")
        tap("登录")
        await("second account") { session.currentUser()?.username == "bob" }
        compose.waitUntil(15000) { navController.currentDestination?.route == "conversations" } // bob's main flow
        val profile = viewModel<ProfileViewModel>()
        await("accounts") { profile.accounts.value.size == 2 }
        // switchAccount changes the current user before it returns, so the check below needs no
        // wait.
        profile.switchAccount(profile.accounts.value.first { it.name == "alice" })
        assertEquals("alice", session.currentUser()?.username)
        val back = viewModel<SessionsViewModel>() // with alice's refreshed tokens
        await("alice's sessions") { !back.uiState.value.loading }
        // Loading with no error shows the switch restored alice's refreshed tokens rather than the
        // expired ones.
        assertEquals(listOf(null, "alice"), listOf(back.uiState.value.error, session.currentUser()?.username))

        // the account's devices: logging in again on this one keeps one session
        login("13800000001", "secret123")
        val sessions = viewModel<SessionsViewModel>()
        await("sessions") { !sessions.uiState.value.loading }
        assertEquals(1, sessions.uiState.value.sessions.size)
        // The one session listed is this device's own, so logging in again replaced the earlier
        // session instead of adding one.
        assertTrue(sessions.uiState.value.sessions.single().current)

        val app = viewModel<AppViewModel>()
        app.logout()
        await("logout") { !app.loggedIn.value }
        // Logout clears the access token and drops the socket.
        assertNull(tokens.accessToken)
        assertNull((graph.signalingClient.get() as SignalingClient).socket)
        // Only the other saved account stays on the device.
        assertEquals(listOf(bob.id), session.accounts.value.map { it.user.id })
        // On the server, every session left belongs to bob, so alice's session ended with her
        // logout.
        assertTrue(server.state.sessions.values.none { it.userId != bob.id })
    }

    @Test
    fun anExpiredTokenIsRefreshedOnceAndTheRequestRepeated() {
        server.state.register("13800000001", "secret123", "alice")
        login("13800000001", "secret123")
        val first = tokens.accessToken
        server.state.expireAccessTokens()
        val sessions = viewModel<SessionsViewModel>()
        await("sessions") { !sessions.uiState.value.loading }
        assertNull(sessions.uiState.value.error)
        assertEquals(1, sessions.uiState.value.sessions.size)
        assertNotNull(tokens.accessToken)
        // The refresh issued a new access token, and the repeated request then succeeded.
        assertTrue(first != tokens.accessToken)

        // a refresh cut off by the network is no expiry: the request fails, the session stays
        val cutOff = ServerSocket(0)
        thread(isDaemon = true) {
            cutOff.accept().use { s ->
                val r = s.getInputStream().bufferedReader()
                // Reads the request headers up to the blank line before answering, so the reply
                // comes only after a full request.
                while (!r.readLine().isNullOrEmpty()) Unit
                // The first request gets a 401 with an empty body, which makes the client try a
                // refresh.
                s.getOutputStream().write("HTTP/1.1 401 Unauthorized\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
            }
            // Every later connection, including the refresh, is closed unanswered. Closing the
            // socket makes accept throw, and runCatching ends the loop.
            runCatching { while (true) cutOff.accept().close() }
        }
        tokens.serverUrl = "http://127.0.0.1:${cutOff.localPort}/"
        val failed = viewModel<SessionsViewModel>()
        await("failed") { failed.uiState.value.error != null }
        cutOff.close()
        // The real address is restored so the next load reaches the test server again.
        tokens.serverUrl = server.baseUrl
        val again = viewModel<SessionsViewModel>()
        await("sessions again") { !again.uiState.value.loading }
        // The network failure only set an error; the session stayed logged in and the next load
        // succeeds.
        assertEquals(listOf(null, true), listOf(again.uiState.value.error, session.loggedIn.value))

        // when the refresh token is refused too, the session has expired
        server.state.expireAccessTokens()
        // With every refresh token replaced, the refresh is refused as well, which ends the
        // session and clears the access token.
        server.state.sessions.values.forEach { it.refreshToken = "revoked" }
        viewModel<SessionsViewModel>()
        await("expired") { !session.loggedIn.value }
        assertNull(tokens.accessToken)
    }

    @Test
    fun aDeviceTakenOfflineLosesItsSocket() {
        // logIn waits until the app's socket is connected and the server sees the user online.
        logIn("13800000001", "alice")
        // A second device on the same account, watching for its own disconnect event.
        val phone = Peer(server, "13800000001", "alice").connect(Socket.EVENT_DISCONNECT)
        val sessions = viewModel<SessionsViewModel>()
        await("sessions") { sessions.uiState.value.sessions.size == 2 }
        sessions.delete(sessions.uiState.value.sessions.single { !it.current })
        // The socket.io reason "io server disconnect" shows the server closed the deleted device's
        // socket.
        assertEquals("io server disconnect", phone.next(Socket.EVENT_DISCONNECT))
        // The app's own socket, tied to the current session, stays connected.
        assertEquals(ConnectionState.CONNECTED, (graph.signalingClient.get() as SignalingClient).connectionState.value)
    }
}
