/*
 * A callback that opens the groupQr route for a given conversation id.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class NavigateToGroupQr(
    private val navController: NavHostController,
) : (String) -> Unit {
    override fun invoke(convId: String) {
        // The id is appended as it is, so "abc" gives the route "groupQr/abc".
        navController.navigate("groupQr/$convId")
    }
}
