/*
 * Opens the profile editing screen by navigating to "profileEdit".
 */
package app.navigation

import androidx.navigation.NavHostController

/** 个人资料页面 */
internal class ProfileEditNavigation(
    private val navController: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        navController.navigate("profileEdit")
    }
}
