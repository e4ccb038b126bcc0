/*
 * A no-argument callback that sends the given NavHostController to the addFriend route.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class NavigateToAddFriend(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate("addFriend")
    }
}
