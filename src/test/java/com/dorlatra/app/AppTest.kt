package com.dorlatra.app

import android.os.Bundle
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import app.events.ConnectionState
import app.events.SignalingClient
import app.update.UpdateServer
import com.dorlatra.app.feature.auth.LoginViewModel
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

/** A test of the app as it runs: VxinApp from the manifest, MainActivity, and the server stand-in. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: StubServer
    lateinit var app: VxinApp
    lateinit var graph: SingletonComponentImpl
    lateinit var activity: MainActivity
    private lateinit var controller: org.robolectric.android.controller.ActivityController<MainActivity>

    /** The shown screens' texts and clicks, as a user reads and does them. */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun startApp() {
        // The server starts first so that its baseUrl exists before the app is pointed at it.
        server = StubServer().start()
        app = ApplicationProvider.getApplicationContext()
        graph = app.generatedComponent() as SingletonComponentImpl
        // the server address, as the login screen's server field sets it
        get<TokenStore>(graph.tokenStore).serverUrl = server.baseUrl
        // the update host, reached at the stand-in
        UpdateServer.address = server.baseUrl
        // The activity starts only after both addresses point at the stub server, so its first
        // connections reach it.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
    }

    @After
    fun stopApp() {
        // the shown screen settles (a click's ripple ends), then goes, as the app's last activity does
        compose.waitForIdle()
        // The activity goes first, then the looper runs its pending work. The socket closes before
        // the server stops, so no reconnect reaches a dead port.
        controller.pause().stop().destroy()
        ShadowLooper.idleMainLooper()
        get<SignalingClient>(graph.signalingClient).disconnect()
        server.stop()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> get(provider: dagger.internal.Provider<*>): T = provider.get() as T

    /** A new ViewModel from the app's graph, as a screen gets it, with the screen's arguments. */
    inline fun <reified T : ViewModel> viewModel(args: Bundle? = null): T {
        // The activity's extras are copied, plus DEFAULT_ARGS_KEY, so a SavedStateHandle sees the
        // screen's arguments.
        val extras = MutableCreationExtras(activity.defaultViewModelCreationExtras)
        if (args != null) extras[androidx.lifecycle.DEFAULT_ARGS_KEY] = args
        // A fresh ViewModelStore gives a new instance on each call, never one the activity already
        // holds.
        return ViewModelProvider.create(ViewModelStore(), activity.defaultViewModelProviderFactory, extras)[T::class]
    }

    /** Registers a user and logs the app in as that user; waits for the socket. */
    fun logIn(phone: String, username: String, password: String = "secret123"): StubUser {
        val user = server.state.register(phone, password, username)
        logInAs(phone, password)
        // Both sides must agree: the server sees the user online and the client reports CONNECTED.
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

    /** Where the shown screen went, as the app's navigation took it there: a route with its arguments, or "back". */
    val navigated = mutableListOf<String>()

    /** The app's navigation as shown: the controller of the newest NavHost (each observes the activity's lifecycle). */
    @Suppress("UNCHECKED_CAST")
    val navController: NavHostController
        get() {
            val registry = activity.lifecycle
            // This reads the lifecycle registry's private observer map by field name, which is the
            // only way to reach the NavHosts' controllers from here.
            val observers = registry.javaClass.declaredFields.first { it.name.contains("observerMap") }
                .apply { isAccessible = true }.get(registry) as Iterable<Map.Entry<Any, Any>>
            // last() is the newest-registered observer that holds a NavController.
            return observers.mapNotNull { (observer) ->
                observer.javaClass.declaredFields.firstOrNull { it.type == NavController::class.java }
                    ?.apply { isAccessible = true }?.get(observer) as? NavHostController
            }.last()
        }

    private val watched = mutableSetOf<NavController>()
    private val entries = mutableSetOf<String>()
    private var opening = false

    /** Opens the screen of [route] as the app's navigation does (logged out, the account screens; logged in, the main graph). */
    fun open(route: String) {
        compose.waitForIdle()
        val nav = navController
        // While opening is set, arriving at a new screen is not recorded; only later moves are.
        opening = true
        // The listener is added once per controller, and it fires at once for the current
        // destination, registering that entry while opening hides it.
        if (watched.add(nav)) nav.addOnDestinationChangedListener { controller, destination, args ->
            val entry = controller.currentBackStackEntry!!.id
            // A back stack entry seen before means a return ("back"). A new one records its route
            // with arguments filled in: "chat/{id}?x" with id 5 gives "chat/5".
            if (!entries.add(entry)) navigated += "back"
            else if (!opening) navigated += destination.route!!.substringBefore('?')
                .replace(Regex("\\{(\\w+)\\}")) { args?.getString(it.groupValues[1]).orEmpty() }
        }
        // There is no navigation when the route is already shown as the root.
        if (!(nav.currentDestination?.route == route && nav.previousBackStackEntry == null)) {
            nav.navigate(route)
        }
        opening = false
        compose.waitForIdle()
    }

    /** Leaves the shown screen as the system back does. */
    fun back() {
        compose.runOnIdle { activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
    }

    /** Runs the main looper until [done] holds (the app's coroutines resume there). */
    fun await(what: String = "condition", timeoutMillis: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            // Idling the main looper on each round lets the app's coroutines resume there.
            ShadowLooper.idleMainLooper()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            // The short sleep lets the server and network threads make progress between checks.
            Thread.sleep(10)
        }
    }

}
