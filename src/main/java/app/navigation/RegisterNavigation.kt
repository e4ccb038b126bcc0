package app.navigation

import androidx.navigation.NavHostController

/** 注册页面 */
internal class RegisterNavigation(
    private val navController: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        navController.navigate("register")
    }
}
