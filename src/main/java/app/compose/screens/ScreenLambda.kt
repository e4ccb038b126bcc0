package app.compose.screens

import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import app.navigation.FavoritesNavigation
import app.navigation.InviteFriendNavigation
import app.navigation.MyQrCodeNavigation
import app.navigation.NavigateToAddAccount
import app.navigation.NavigateToCallHistory
import app.navigation.NavigateToWallet
import app.navigation.ProfileEditNavigation
import app.navigation.SessionsNavigation
import app.navigation.SettingsHomeNavigation
import app.profile.ui.ProfileScreen
import com.dorlatra.app.data.model.Features

/**
 * The main graph's "profile" destination (UiCallback registerMainRoutes: `ScreenLambda(6, features, navController)`):
 * the "me" tab with its entries; favourites only when the server's `collect` switch is on. ListItemLambda kind 6 holds
 * the same body but comes in only with all its other kinds.
 */
class ScreenLambda(private val kind: Int, private val features: Features, private val controller: NavHostController) : Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        check(kind == 6) { "ScreenLambda kind $kind" }
        val c = controller
        ProfileScreen.Screen(ProfileEditNavigation(c), MyQrCodeNavigation(c), NavigateToWallet(c), FavoritesNavigation(c), NavigateToCallHistory(c), SessionsNavigation(c),
            SettingsHomeNavigation(c), NavigateToAddAccount(c), InviteFriendNavigation(c), features.collect, null, p3 as Composer, 0, 0, 1024)
    }
}
