package app.navigation

import androidx.navigation.NavHostController
import app.contacts.ui.ConversationTarget

/** Opens the private chat a call-history row leads to (the conversation with that call's peer). */
class NotificationContent(
    private val navController: NavHostController
) : Function1<ConversationTarget, Unit> {
    override fun invoke(
        target: ConversationTarget
    ) {
        // The type is always "private", and build encodes the title, so any text is allowed in it.
        navController.navigate(ConversationRoutes.build(target.conversationId, target.title, "private", target.peerUserId))
    }
}
