/*
 * A no-argument callback that sends the given NavHostController to the requests route.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class NavigateToRequests(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate("requests")
    }
}
