package app.compose

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.navigation.NavHostController
import app.navigation.RouteContent

/** The composable lambdas that the route table and its destinations name. */
object ComposableLambdas {
    /** A main-graph destination's content: the route's screen, as RouteContent [index] shows it. */
    fun navContent(controller: NavHostController, index: Int, key: Int, tracked: Boolean): ComposableLambda =
        composableLambdaInstance(key, tracked, RouteContent(controller, index))

    /** Whether a destination's content traces its composition (its scope and entry are the destination's). */
    @Suppress("UNUSED_PARAMETER")
    fun isTraceable(scope: Any, scopeName: String, entry: Any, entryName: String): Boolean = isTraceInProgress()

    /** Closes an inlined Box (its content group, the node, its measure and layout groups) and the caller's branch group. */
    @JvmStatic
    fun endBoxNode(composer: androidx.compose.runtime.Composer) {
        // Closes, innermost first, the content group, the node, and the Box's measure and layout
        // groups. The order must mirror how they were opened, because Compose groups nest.
        LayoutGroups.endLayout(composer)
        // The caller's branch group was opened before the Box, so it can only close after all of
        // the Box's groups.
        composer.endReplaceableGroup()
    }

    // contacts: the contacts body's spinner box

    /** [endBoxNode] under the name the contacts tab's lowered body uses. */
    @JvmStatic
    fun endNodeGroups(composer: androidx.compose.runtime.Composer) = endBoxNode(composer)
}
