package com.dorlatra.app

import app.auth.forgot.LoginMode
import app.events.ConnectionState
import app.events.SignalingClient
import com.dorlatra.app.feature.auth.ForgotPasswordViewModel
import com.dorlatra.app.feature.auth.LoginViewModel
import com.dorlatra.app.feature.auth.RegisterViewModel
import com.dorlatra.app.feature.profile.ProfileViewModel
import com.dorlatra.app.feature.sessions.SessionsViewModel
import com.dorlatra.app.navigation.AppViewModel
import com.dorlatra.stub.register
import dagger.hilt.android.internal.modules.ApplicationContextModule
import io.socket.client.Socket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import session.SessionManager
import store.TokenStore

class AuthTest : AppTest() {
    private val session get() = get<SessionManager>(graph.sessionManager)
    private val tokens get() = get<TokenStore>(graph.tokenStore)

    private fun login(account: String, password: String, mode: LoginMode = LoginMode.PHONE): LoginViewModel =
        viewModel<LoginViewModel>().apply {
            onLoginModeChange(mode)
            if (mode == LoginMode.PHONE) onPhoneChange(account) else onVxinIdChange(account)
            onPasswordChange(password)
            onServerUrlChange(server.baseUrl)
            submit()
            await("login") { !uiState.value.loading }
        }

    @Test
    fun logInByPhoneOrVxinIdAndStayLoggedInAfterARestart() {
        val alice = server.state.register("13800000001", "secret123", "alice")
        val vm = login("13800000001", "secret123")
        assertTrue(vm.uiState.value.loggedIn)
        assertEquals(alice.id, session.currentUser()?.id)
        val socket = get<SignalingClient>(graph.signalingClient)
        await("socket") { socket.connectionState.value == ConnectionState.CONNECTED }

        // a restart: a new graph over what the app kept
        val restarted = SingletonComponent2(ApplicationContextModule(app)).sessionManager.get() as SessionManager
        assertTrue(restarted.loggedIn.value)
        assertEquals(alice.id, restarted.currentUser()?.id)

        val byId = login(alice.vxinId, "secret123", LoginMode.VXIN)
        assertTrue(byId.uiState.value.loggedIn)
        val wrong = login(alice.vxinId, "wrong-pass1", LoginMode.VXIN)
        assertFalse(wrong.uiState.value.loggedIn)
        assertEquals("登录失败: 账号或密码错误", wrong.uiState.value.error)
    }

    @Test
    fun registerWithTheInviteCodeWhenTheServerAsksForOne() {
        val inviter = server.state.register("13800000001", "secret123", "alice")
        server.state.features = server.state.features.copy(inviteRequired = true)
        val vm = viewModel<RegisterViewModel>()
        await("config") { vm.uiState.value.inviteRequired }
        vm.onUsernameChange("bob")
        vm.onPhoneChange("13800000002")
        vm.onPasswordChange("secret456")
        vm.onInviteCodeChange("ZZZZZZ")
        vm.submit()
        await("register") { !vm.uiState.value.loading }
        assertEquals("注册失败: 邀请码无效", vm.uiState.value.error)
        assertNull(session.currentUser())

        vm.onInviteCodeChange(inviter.inviteCode)
        vm.submit()
        await("register") { !vm.uiState.value.loading }
        assertNull(vm.uiState.value.error)
        assertEquals("bob", session.currentUser()?.username)

        val again = viewModel<RegisterViewModel>()
        await("config") { again.uiState.value.inviteRequired }
        again.onUsernameChange("bob2")
        again.onPhoneChange("13800000002")
        again.onPasswordChange("secret456")
        again.onInviteCodeChange(inviter.inviteCode)
        again.submit()
        await("register") { !again.uiState.value.loading }
        assertEquals("注册失败: 该手机号已注册", again.uiState.value.error)
    }

    @Test
    fun resetAForgottenPasswordWithTheInviteCode() {
        val alice = server.state.register("13800000001", "secret123", "alice")
        val vm = viewModel<ForgotPasswordViewModel>()
        vm.onPhoneChange("13800000001")
        vm.onInviteCodeChange(if (alice.inviteCode == "AAAAAA") "BBBBBB" else "AAAAAA")
        vm.onNewPasswordChange("newpass99")
        vm.onConfirmPasswordChange("newpass99")
        vm.submit()
        await("reset") { !vm.uiState.value.loading }
        assertEquals("重置失败: 手机号或邀请码不正确", vm.uiState.value.error)

        vm.onInviteCodeChange(alice.inviteCode)
        vm.onConfirmPasswordChange("newpass98")
        assertFalse(vm.uiState.value.isSubmittable())
        vm.onConfirmPasswordChange("newpass99")
        vm.submit()
        await("reset") { !vm.uiState.value.loading }
        assertTrue(vm.uiState.value.success)
        assertTrue(login("13800000001", "newpass99").uiState.value.loggedIn)
    }

    @Test
    fun logOutSwitchAccountsAndEndOtherDevices() {
        server.state.register("13800000001", "secret123", "alice")
        val bob = server.state.register("13800000002", "secret123", "bob")
        login("13800000001", "secret123")
        login("13800000002", "secret123") // the "addAccount" route: a second account on this device
        val profile = viewModel<ProfileViewModel>()
        await("accounts") { profile.accounts.value.size == 2 }
        profile.switchAccount(profile.accounts.value.first { it.name == "alice" })
        assertEquals("alice", session.currentUser()?.username)

        // the account's devices: logging in again on this one keeps one session
        login("13800000001", "secret123")
        val sessions = viewModel<SessionsViewModel>()
        await("sessions") { !sessions.uiState.value.loading }
        assertEquals(1, sessions.uiState.value.sessions.size)
        assertTrue(sessions.uiState.value.sessions.single().current)

        val app = viewModel<AppViewModel>()
        app.logout()
        await("logout") { !app.loggedIn.value }
        assertNull(tokens.accessToken)
        assertNull((graph.signalingClient.get() as SignalingClient).socket)
        assertEquals(listOf(bob.id), session.accounts.value.map { it.user.id })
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
        assertTrue(first != tokens.accessToken)

        // when the refresh token is refused too, the session has expired
        server.state.expireAccessTokens()
        server.state.sessions.values.forEach { it.refreshToken = "revoked" }
        viewModel<SessionsViewModel>()
        await("expired") { !session.loggedIn.value }
        assertNull(tokens.accessToken)
    }

    @Test
    fun aDeviceTakenOfflineLosesItsSocket() {
        logIn("13800000001", "alice")
        val phone = Peer(server, "13800000001", "alice").connect(Socket.EVENT_DISCONNECT)
        val sessions = viewModel<SessionsViewModel>()
        await("sessions") { sessions.uiState.value.sessions.size == 2 }
        sessions.delete(sessions.uiState.value.sessions.single { !it.current })
        assertEquals("io server disconnect", phone.next(Socket.EVENT_DISCONNECT))
        assertEquals(ConnectionState.CONNECTED, (graph.signalingClient.get() as SignalingClient).connectionState.value)
    }
}
