package app.navigation

import androidx.navigation.NavHostController
import androidx.appcompat.widget.k_2
import app.contacts.ui.ConversationTarget

internal class NavigateToChatTarget(
    private val navController: NavHostController,
) : (ConversationTarget) -> Unit {
    override fun invoke(target: ConversationTarget) {
        navController.navigate(
            k_2.b(
                target.conversationId,
                target.title,
                "private",
                target.peerUserId,
            ),
        )
    }
}
