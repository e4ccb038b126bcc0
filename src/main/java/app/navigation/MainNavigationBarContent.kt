/*
 * Draws the bottom NavigationBar as a composable slot body, but only while currentRoute is in
 * tabRoutes; on any other route nothing is drawn. The bar's items come from
 * NavigationBarItemsContent, built from the same index, controller, route and tab items and
 * wrapped by composableLambda. Like the other slot bodies here, it skips when the composer allows
 * and puts trace start and end calls around its work.
 */
package app.navigation

import androidx.compose.material3.NavigationBar
import androidx.compose.runtime.Composer
import app.compose.runComposable
import app.compose.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import app.ui.theme.AppColors

/** 主页面：底部导航栏，仅在标签页路由上显示 */
internal class MainNavigationBarContent(
    private val index: Int,
    private val navController: NavHostController,
    private val currentRoute: String?,
    private val items: List<TabItem>
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) = runComposable(composer) {
        val dirty = changed
        // Only the bits masked by 11 are checked: changed 2 skips while composer.skipping is true,
        // but changed 3 masks to 3 and recomposes.
        if ((dirty and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-281172053, dirty, -1, "com.dorlatra.app.navigation.MainFlow.<anonymous>.<anonymous> (AppNavigation.kt:269)")
            }
            if (currentRoute in tabRoutes) {
                NavigationBar(
                    containerColor = Color.White,
                    contentColor = AppColors.navItemActive,
                    content = composableLambda(composer, -1144324499, true, NavigationBarItemsContent(index, navController, currentRoute, items))
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
