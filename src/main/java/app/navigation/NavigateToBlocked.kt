package app.navigation

import androidx.navigation.NavHostController

class NavigateToBlocked(private val navController: NavHostController) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        navController.navigate("blocked")
    }
}
