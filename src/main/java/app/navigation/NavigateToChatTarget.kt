/*
 * A callback that opens a conversation screen for the chosen ConversationTarget.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.contacts.ui.ConversationTarget

internal class NavigateToChatTarget(
    private val navController: NavHostController,
) : (ConversationTarget) -> Unit {
    override fun invoke(target: ConversationTarget) {
        // ConversationRoutes.build gets the target's conversation id, title and peer user id, and
        // the type is always "private".
        navController.navigate(
            ConversationRoutes.build(
                target.conversationId,
                target.title,
                "private",
                target.peerUserId,
            ),
        )
    }
}
