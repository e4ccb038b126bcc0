/*
 * A no-argument callback that sends the given NavHostController to the createGroup route.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class NavigateToCreateGroup(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate("createGroup")
    }
}
