/*
 * Pushes the "notificationSettings" route when invoked; NavHostComposableContent hands it to
 * SettingsMenu.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class NotificationSettingsNavigation(
    private val navController: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        navController.navigate("notificationSettings")
    }
}
