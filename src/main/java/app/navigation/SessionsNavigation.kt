/*
 * Pushes the "sessions" route when invoked; SettingsMenu receives it as onSessions.
 */
package app.navigation

import androidx.navigation.NavHostController

/** 打开登录会话页面 */
internal class SessionsNavigation(
    private val navController: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        navController.navigate("sessions")
    }
}
