@file:Suppress("UNCHECKED_CAST")

package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.call.ui.CallScreen
import app.call.ui.GroupCallHost
import app.icons.iconLazyA
import app.icons.iconLazyB
import app.icons.iconLazyC
import app.icons.iconLazyG
import com.dorlatra.app.data.model.Features
import com.dorlatra.app.feature.chat.ConversationListViewModel
import com.dorlatra.app.navigation.AppViewModel

private fun destination(content: Any) = content as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit

/**
 * The app's root: logged out, the account screens (login, register, password reset); logged in, the main flow
 * of the user's account, anew when the account changes.
 */
@Composable
fun AppNavigation(viewModel: AppViewModel = hiltViewModel()) {
    val loggedIn by viewModel.loggedIn.collectAsStateWithLifecycle()
    if (!loggedIn) {
        AuthFlow()
        return
    }
    val features by viewModel.features.collectAsStateWithLifecycle()
    key(viewModel.sessionManager.user.collectAsStateWithLifecycle().value?.id) {
        val list: ConversationListViewModel = hiltViewModel()
        val conversations = list.uiState.collectAsStateWithLifecycle().value.conversations
        MainFlow(features, conversations.filter { !it.isMuted }.sumOf { it.unreadCount }, viewModel)
    }
    // a call, as it rings or runs, over every screen
    CallScreen()
    GroupCallHost()
}

@Composable
private fun AuthFlow() {
    val navController = rememberNavController()
    NavHost(navController, startDestination = "login") {
        composable("login", content = destination(RouteContent(navController, 0)))
        composable("register", content = destination(RouteContent(navController, 1)))
        composable("forgotPassword", content = destination(RouteContent(navController, 2)))
    }
}

/** The logged-in app: the tabs' bottom bar (with the unread count on the conversations tab) over the main graph. */
@Composable
fun MainFlow(features: Features, unread: Int, viewModel: AppViewModel = hiltViewModel()) {
    val navController = rememberNavController()
    val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route
    Scaffold(
        bottomBar = MainNavigationBarContent(unread, navController, currentRoute, tabs) as @Composable () -> Unit,
        content = ConversationsNavHostContent(navController, features) as @Composable (PaddingValues) -> Unit,
    )
}

/** MainFlow in the form its restart lambda (AppNavigationWrapper) calls it. */
@JvmName("mainFlowLowered")
fun MainFlow(features: Features, unread: Int, viewModel: AppViewModel, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) =
    app.compose.runComposable(composer) { MainFlow(features, unread, viewModel) }

/** AppNavigation in the form its restart lambda (ScreenContentLambda kind 0) calls it. */
@JvmName("appNavigationLowered")
fun AppNavigation(viewModel: AppViewModel, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) =
    app.compose.runComposable(composer) { AppNavigation(viewModel) }
