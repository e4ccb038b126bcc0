/*
 * Supplies a padded slot body that hosts the app's NavHost, starting at "conversations", with the
 * graph built by UiCallback from the navController and features. It follows Compose's changed-flag
 * steps: first it settles whether innerPadding changed, then it skips the group when nothing
 * relevant changed and the composer allows skipping, and otherwise it draws, with trace start and
 * end calls around the work while tracing is active.
 */
package app.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import app.compose.runComposable
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.dorlatra.app.data.model.Features
import app.chat.ui.UiCallback

/** 主页面：路由容器 */
internal class ConversationsNavHostContent(
    private val navController: NavHostController,
    private val features: Features
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(
        innerPadding: PaddingValues,
        composer: Composer,
        changed: Int
    ) = runComposable(composer) {
        var dirty = changed
        // When the bits masked by 14 are zero, the caller gave no state for innerPadding, so the
        // composer is asked, and 4 is recorded if it changed, otherwise 2.
        if ((changed and 14) == 0) {
            dirty = dirty or if (composer.changed(innerPadding)) 4 else 2
        }
        // Example: dirty 18 masks to 18, so while composer.skipping is true the previous output is
        // kept; dirty 20 masks to 16, so it recomposes.
        if ((dirty and 91) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-396311563, dirty, -1, "com.dorlatra.app.navigation.MainFlow.<anonymous>.<anonymous> (AppNavigation.kt:309)")
            }
            NavHost(
                navController = navController,
                startDestination = "conversations",
                modifier = Modifier.padding(innerPadding),
                builder = UiCallback(12, navController, features) as NavGraphBuilder.() -> Unit
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
