/*
 * A no-argument callback that sends the given NavHostController to the register route.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class NavigateToRegister(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate("register")
    }
}
