/*
 * A no-argument callback that sends the given NavHostController to the forgotPassword route.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class NavigateToForgotPassword(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate("forgotPassword")
    }
}
