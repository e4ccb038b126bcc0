package app.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.compose.runComposable
import androidx.compose.runtime.currentComposer
import app.wallet.ui.WalletComposableWrapper
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.ui.theme.AppColors

internal class NavigationBarItemsContent(
    private val index: Int,
    private val navController: NavHostController,
    private val currentRoute: String?,
    private val items: List<TabItem>
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int
    ) = runComposable(composer) {
        var dirty = changed
        // If the caller gave no change bits for scope, ask the composer and record 4 for changed
        // or 2 for same.
        if ((dirty and 14) == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        // Skip only when scope is known to be unchanged, nothing forces recomposition and the
        // composer allows skipping.
        if ((dirty and 91) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-1144324499, dirty, -1, "com.dorlatra.app.navigation.MainFlow.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:274)")
            }
            // Tabs appear in list order, and an empty list leaves the bar with no items.
            for (item in items) {
                // This is an exact string match, so with distinct item routes at most one tab is
                // selected.
                val selected = currentRoute == item.route
                // A tap navigates even when its tab is already selected; RestoreStateNavOptions
                // decides how the stack changes.
                scope.NavigationBarItem(
                    selected = selected,
                    onClick = { navController.navigate(item.route, RestoreStateNavOptions(navController)) },
                    icon = {
                        WalletComposableWrapper(item, index, 1)(currentComposer, 0) // the tab's icon, with the unread badge on the conversations tab
                    },
                    modifier = Modifier.testTag("nav-tab-${item.testKey}"),
                    label = {
                        Text(
                            text = item.label,
                            fontSize = 9.sp,
                            maxLines = 1,
                            textAlign = TextAlign.Center
                        )
                    },
                    colors = NavigationBarItemDefaults.colors(
                        selectedIconColor = AppColors.navItemActive,
                        selectedTextColor = AppColors.navItemActive,
                        indicatorColor = Color(0xFF16C55B).copy(alpha = 0.12f),
                        unselectedIconColor = Color(0xFF999999),
                        unselectedTextColor = Color(0xFF999999)
                    )
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
