package app.navigation

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import app.icons.iconLazyA
import app.icons.iconLazyB
import app.icons.IconKind

/** A bottom-bar tab: its route, label, icon and the test tag's key. */
data class TabItem(val route: String, val label: String, val icon: ImageVector, val testKey: String)

/** The four tabs of the logged-in app. */
val tabs: List<TabItem>
    get() = listOf(
        TabItem("conversations", "消息", iconLazyA.value, "conversations"),
        TabItem("contacts", "通讯录", iconLazyB.value, "contacts"),
        TabItem("moments", "朋友圈", IconKind.moments.createIcon(), "moments"),
        TabItem("profile", "我", IconKind.me.createIcon(), "profile"),
    )

/** The routes on which the bottom bar shows. */
val tabRoutes: Set<String?> = setOf("conversations", "contacts", "moments", "profile")

/** A tab's icon. */
@Composable
fun FaIcon(name: ImageVector, modifier: Modifier) = Icon(name, contentDescription = null, modifier = modifier)

/** Going back: [kind] only tells the route it leaves. */
class PopBackStackAction(private val navController: NavHostController, private val kind: Int) : () -> Unit {
    /**
     * The top entry is always popped, whatever kind is.
     */
    override fun invoke() {
        navController.popBackStack()
    }
}

/** A tab switch: one copy of each tab, whose state is saved when it is left and restored when it is back. */
class RestoreStateNavOptions(private val navController: NavHostController) : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        // Popping to the start destination keeps the back stack one tab deep. saveState keeps the
        // popped tab's state for later.
        options.popUpTo(navController.graph.startDestinationId) { saveState = true }
        // Tapping the tab already shown does not push a second copy.
        options.launchSingleTop = true
        // The state saved when this tab was left comes back instead of starting fresh.
        options.restoreState = true
    }
}

/** Goes to [route]. */
open class NavigateTo(private val navController: NavHostController, private val route: String) : () -> Unit {
    override fun invoke() {
        // Each call pushes a new entry. There is no single-top here, so repeated taps stack
        // copies.
        navController.navigate(route)
    }
}

class NavigateToWallet(navController: NavHostController) : NavigateTo(navController, "wallet")

class NavigateToCallHistory(navController: NavHostController) : NavigateTo(navController, "callHistory")

class NavigateToAddAccount(navController: NavHostController) : NavigateTo(navController, "addAccount")

class NavigateToFriendLabels(navController: NavHostController) : NavigateTo(navController, "belneNex")

/** The "me" tab's QR-code entry (ListItemLambda kind 6): the own QR code. */
class NavigateToMyQrCode(navController: NavHostController) : NavigateTo(navController, "myQrCode")
