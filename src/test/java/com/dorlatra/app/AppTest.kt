package com.dorlatra.app

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.key
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.test.core.app.ApplicationProvider
import app.call.ui.CallScreen
import app.call.ui.GroupCallHost
import app.chat.ui.ChatScreen
import app.chat.ui.ConversationFilesScreen
import app.chat.ui.ConversationListScreen
import app.chat.ui.MentionsScreen
import app.contacts.ui.BlockedScreen
import app.contacts.ui.CreateGroupScreen
import app.contacts.ui.FriendRequestsScreen
import app.auth.forgot.ForgotPasswordScreen
import app.auth.forgot.LoginScreen
import app.auth.forgot.RegisterScreen
import app.events.ConnectionState
import app.events.SignalingClient
import app.search.ui.SearchScreen
import app.profile.ui.ProfileCardLayout
import app.profile.ui.ProfileScreen
import app.settings.ui.AppearanceSettingsScreen
import app.settings.ui.NotificationSettingsScreen
import app.settings.ui.PrivacySettingsScreen
import app.settings.ui.SettingsMenu
import app.update.UpdateServer
import app.wallet.ui.WalletScreen
import com.dorlatra.app.data.model.Features
import sessions.compose.SessionsScreen
// issue 16: the contacts part's routes
import app.contacts.ui.AddFriendScreen
import app.contacts.ui.ContactsScreen
import app.feature.group.GroupInfoScreen
import app.feature.group.GroupQrScreen
import app.feature.group.InviteMembersScreen
import belnenex.ui.BelneNexScreen
import favorites.FavoritesScreen
import com.dorlatra.app.feature.group.GroupInfoViewModel
import com.dorlatra.app.feature.group.GroupQrViewModel
import com.dorlatra.app.feature.group.InviteMembersViewModel
import com.dorlatra.app.feature.auth.LoginViewModel
import com.dorlatra.app.feature.chat.ChatViewModel
import com.dorlatra.app.feature.chat.ConversationFilesViewModel
import com.dorlatra.stub.StubServer
import com.dorlatra.stub.StubUser
import com.dorlatra.stub.register
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import store.TokenStore
// issue 15
import app.compose.screens.CallHistoryScreen
import app.profile.ui.InviteFriendScreen
import app.profile.ui.MyQrCodeScreen
import app.moments.ui.MomentComposeForm
import app.moments.ui.MomentsTimelineScreen
import com.dorlatra.app.feature.moments.MomentComposeViewModel
import com.dorlatra.app.feature.moments.MomentsViewModel

/** A test of the app as it runs: VxinApp from the manifest, MainActivity, and the server stand-in. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: StubServer
    lateinit var app: VxinApp
    lateinit var graph: SingletonComponent2
    lateinit var activity: MainActivity
    private lateinit var controller: org.robolectric.android.controller.ActivityController<MainActivity>

    /** The shown screens' texts and clicks, as a user reads and does them. */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun startApp() {
        server = StubServer().start()
        app = ApplicationProvider.getApplicationContext()
        graph = app.generatedComponent() as SingletonComponent2
        // the server address, as the login screen's server field sets it
        get<TokenStore>(graph.tokenStore).serverUrl = server.baseUrl
        // the update host, reached at the stand-in
        UpdateServer.address = server.baseUrl
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
    }

    @After
    fun stopApp() {
        // the shown screen settles (a click's ripple ends), then goes, as the app's last activity does
        compose.waitForIdle()
        controller.pause().stop().destroy()
        ShadowLooper.idleMainLooper()
        get<SignalingClient>(graph.signalingClient).disconnect()
        server.stop()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> get(provider: dagger.internal.Provider<*>): T = provider.get() as T

    /** A new ViewModel from the app's graph, as a screen gets it, with the screen's arguments. */
    inline fun <reified T : ViewModel> viewModel(args: Bundle? = null): T {
        val extras = MutableCreationExtras(activity.defaultViewModelCreationExtras)
        if (args != null) extras[androidx.lifecycle.DEFAULT_ARGS_KEY] = args
        return ViewModelProvider.create(ViewModelStore(), activity.defaultViewModelProviderFactory, extras)[T::class]
    }

    /** Registers a user and logs the app in as that user; waits for the socket. */
    fun logIn(phone: String, username: String, password: String = "secret123"): StubUser {
        val user = server.state.register(phone, password, username)
        logInAs(phone, password)
        await("socket") { server.sockets.isOnline(user.id) && get<SignalingClient>(graph.signalingClient).connectionState.value == ConnectionState.CONNECTED }
        return user
    }

    /** Logs the app in as a registered user, as the login screen does. */
    fun logInAs(phone: String, password: String = "secret123") {
        viewModel<LoginViewModel>().apply {
            onPhoneChange(phone)
            onPasswordChange(password)
            onServerUrlChange(server.baseUrl)
            submit()
            await("login") { uiState.value.loggedIn }
        }
    }

    /** Where the shown screen asked to go (a route, or "back"), as it asks the app's navigation. */
    val navigated = mutableListOf<String>()

    private var opened = 0

    /** The server's feature switches as the app holds them (the "me" tab shows favourites when `collect` is on). */
    var features = Features(collect = true)

    /** Opens the screen of [route] in MainActivity, as the app shows it: anew, as a new destination is. */
    fun open(route: String) {
        val n = ++opened
        activity.setContent { MaterialTheme { key(n) { Screen(route) } } }
        compose.waitForIdle()
    }

    /** Each route's screen; the app's navigation will open them itself. */
    @Composable
    private fun Screen(route: String) {
        when (route.substringBefore('/')) {
            "call" -> CallScreen()
            "groupCall" -> GroupCallHost()
            // chat/<conversationId>[/<type>[/<title>[/<peerUserId>]]], the route's arguments
            "chat" -> route.split('/').let { arg ->
                ChatScreen(
                    { navigated += "back" }, { navigated += "groupInfo/$it" }, { navigated += "conversationFiles/$it" },
                    remember {
                        viewModel<ChatViewModel>(Bundle().apply {
                            putString("conversationId", arg[1])
                            putString("type", arg.getOrElse(2) { "private" })
                            putString("title", arg.getOrElse(3) { "" })
                            putString("peerUserId", arg.getOrElse(4) { "" })
                        })
                    },
                )
            }
            "conversations" -> ConversationListScreen({ navigated += "chat/${it.id}" }, { navigated += "search" }, { navigated += "mentions" })
            "mentions" -> MentionsScreen({ navigated += "back" }, { id, _ -> navigated += "chat/$id" })
            "search" -> SearchScreen({ navigated += "back" }, { navigated += "chat/${it.conversation_id}" })
            "conversationFiles" -> ConversationFilesScreen(
                { navigated += "back" },
                remember { viewModel<ConversationFilesViewModel>(Bundle().apply { putString("conversationId", route.substringAfter('/')) }) },
            )
            "login" -> LoginScreen(onNavigateToRegister = { navigated += "register" }, onNavigateToForgotPassword = { navigated += "forgotPassword" })
            "register" -> RegisterScreen(onNavigateBack = { navigated += "back" })
            "forgotPassword" -> ForgotPasswordScreen(onNavigateBack = { navigated += "back" })
            "addAccount" -> LoginScreen(onNavigateToRegister = { navigated += "register" }, onNavigateBack = { navigated += "back" })
            "blocked" -> BlockedScreen(onBack = { navigated += "back" })
            "createGroup" -> CreateGroupScreen({ navigated += "back" }, { navigated += "chat/${it.id}" })
            "requests" -> FriendRequestsScreen(onNavigateBack = { navigated += "back" })
            "profile" -> ProfileScreen(
                { navigated += "profileEdit" }, { navigated += "myQrCode" }, { navigated += "wallet" }, { navigated += "favorites" },
                { navigated += "callHistory" }, { navigated += "sessions" }, { navigated += "settingsHome" }, { navigated += "addAccount" },
                { navigated += "inviteFriend" }, features.collect,
            )
            "profileEdit" -> ProfileCardLayout({ navigated += "back" }, { navigated += "myQrCode" })
            "sessions" -> SessionsScreen({ navigated += "back" })
            "wallet" -> WalletScreen({ navigated += "back" })
            "settingsHome" -> SettingsMenu(
                { navigated += "back" }, { navigated += "notificationSettings" }, { navigated += "privacySettings" },
                { navigated += "appearanceSettings" }, { navigated += "sessions" },
            )
            "notificationSettings" -> NotificationSettingsScreen({ navigated += "back" })
            "privacySettings" -> PrivacySettingsScreen({ navigated += "back" })
            "appearanceSettings" -> AppearanceSettingsScreen({ navigated += "back" })
            // issue 15: call history, my QR code, invite friend
            "callHistory" -> CallHistoryScreen({ navigated += "back" }, { navigated += "chat/${it.conversationId}" })
            "myQrCode" -> MyQrCodeScreen({ navigated += "back" })
            "inviteFriend" -> InviteFriendScreen({ navigated += "back" })
            // issue 16: contacts, add friend, group info / QR / invite (groupInfo/<conversationId> ...), labels, favourites
            "contacts" -> ContactsScreen(
                { navigated += "chat/${it.conversationId}" }, { navigated += "addFriend" }, { navigated += "requests" }, { navigated += "createGroup" },
                { navigated += "blocked" }, { navigated += "belneNex" }, { navigated += "search" },
            )
            "addFriend" -> AddFriendScreen({ navigated += "back" }, { navigated += "chat/${it.conversationId}" })
            "groupInfo" -> GroupInfoScreen(
                { navigated += "back" }, { navigated += "inviteMembers/$it" }, { navigated += "chat/private/$it" }, { navigated += "left" },
                onGroupQr = { navigated += "groupQr/$it" }, viewModel = remember { viewModel<GroupInfoViewModel>(conversationArgs(route)) },
            )
            "groupQr" -> GroupQrScreen({ navigated += "back" }, remember { viewModel<GroupQrViewModel>(conversationArgs(route)) })
            "inviteMembers" -> InviteMembersScreen({ navigated += "back" }, { navigated += "invited" }, remember { viewModel<InviteMembersViewModel>(conversationArgs(route)) })
            "belneNex" -> BelneNexScreen({ navigated += "back" })
            "favorites" -> FavoritesScreen({ navigated += "back" })
            // moments: a new destination's ViewModel, as the navigation gives each
            "moments" -> MomentsTimelineScreen({ navigated += "momentCompose" }, remember { viewModel<MomentsViewModel>() })
            "momentCompose" -> MomentComposeForm({ navigated += "back" }, { navigated += "back" }, remember { viewModel<MomentComposeViewModel>() })
            else -> error("no screen for $route")
        }
    }

    /** Runs the main looper until [done] holds (the app's coroutines resume there). */
    fun await(what: String = "condition", timeoutMillis: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    /** A group route's argument (groupInfo/<conversationId> ...), as the app's navigation hands it to the ViewModel. */
    fun conversationArgs(route: String) = Bundle().apply { putString("conversationId", route.substringAfter('/')) }
}
