/*
 * Pushes the "mentions" route onto the held NavHostController when invoked.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class MentionsNavigation(
    private val navController: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        navController.navigate("mentions")
    }
}
