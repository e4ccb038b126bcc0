/*
 * Opens a one-to-one chat from a conversation id and name, building the route with type "private"
 * and an empty peer user id.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class PrivateChatNavigation(
    private val navController: NavHostController
) : Function2<String, String, Unit> {
    override fun invoke(
        convId: String,
        convName: String
    ) {
        navController.navigate(ConversationRoutes.build(convId, convName, "private", ""))
    }
}
