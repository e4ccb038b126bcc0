/*
 * Callback object that navigates the held NavHostController to the "blocked" route each time it is
 * invoked.
 */
package app.navigation

import androidx.navigation.NavHostController

class NavigateToBlocked(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("blocked")
    }
}
