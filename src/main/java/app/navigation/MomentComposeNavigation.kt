/*
 * Opens the screen for writing a new post by navigating to "momentCompose".
 */
package app.navigation

import androidx.navigation.NavHostController

/** 发布页面 */
internal class MomentComposeNavigation(
    private val navController: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        navController.navigate("momentCompose")
    }
}
