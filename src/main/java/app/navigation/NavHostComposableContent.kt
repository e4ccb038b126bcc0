/*
 * Acts as the content of a NavHost destination and draws one of two screens, chosen by variant: 0
 * gives SettingsMenu and any other value gives FavoritesScreen. Each branch gets its back action
 * from PopBackStackAction with the shared navController, 29 for the settings menu and 28 for
 * favorites. The settings menu's four other entries each navigate through one of the small route
 * classes in this package. Both branches put trace start and end calls around the screen, and
 * changed is only forwarded to traceEventStart.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import app.compose.runComposable
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.compose.ComposableLambdas
import app.settings.ui.SettingsMenu
import favorites.FavoritesScreen

/** variant 为 0 时显示设置菜单，否则显示收藏页面 */
internal class NavHostComposableContent(
    private val navController: NavHostController,
    private val variant: Int
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) = runComposable(composer) {
        // variant is fixed when the object is built, so one instance always draws the same screen;
        // for example, variant 1 and variant -1 both reach FavoritesScreen.
        when (variant) {
            0 -> {
                // Trace start depends on ComposableLambdas.isTraceable with the scope and
                // back-stack entry, while trace end checks isTraceInProgress.
                if (ComposableLambdas.isTraceable(scope, "\$this\$composable", entry, "it")) {
                    traceEventStart(-1842034283, changed, -1, "com.dorlatra.app.navigation.MainFlow.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:374)")
                }
                SettingsMenu(
                    onBack = PopBackStackAction(navController, 29),
                    onNotificationSettings = NotificationSettingsNavigation(navController),
                    onPrivacySettings = PrivacySettingsNavigation(navController),
                    onAppearanceSettings = AppearanceSettingsNavigation(navController),
                    onSessions = SessionsNavigation(navController)
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            else -> {
                if (ComposableLambdas.isTraceable(scope, "\$this\$composable", entry, "it")) {
                    traceEventStart(-1920155372, changed, -1, "com.dorlatra.app.navigation.MainFlow.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:371)")
                }
                FavoritesScreen(PopBackStackAction(navController, 28))
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }
}
