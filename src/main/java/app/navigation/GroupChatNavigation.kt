/*
 * Opens a group chat from a contact target after first returning to the conversations screen.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.contacts.ui.ConversationTarget

/** 回到会话列表后打开群聊 */
internal class GroupChatNavigation(
    private val navController: NavHostController
) : Function1<ConversationTarget, Unit> {
    override fun invoke(
        target: ConversationTarget
    ) {
        // With inclusive false, entries above "conversations" are popped and it stays, so the chat
        // opens over the list; if it isn't on the stack, nothing is popped.
        navController.popBackStack("conversations", false)
        navController.navigate(ConversationRoutes.build(target.conversationId, target.title, "group", ""))
    }
}
