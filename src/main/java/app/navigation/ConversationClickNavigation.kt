/*
 * Navigates to the chat route that ConversationRoutes.build makes from a tapped conversation's id,
 * name, type and other user's id.
 */
package app.navigation

import androidx.navigation.NavHostController
import com.dorlatra.app.data.model.Conversation

/** 会话列表：点击会话进入聊天页面 */
internal class ConversationClickNavigation(
    private val navController: NavHostController
) : Function1<Conversation, Unit> {
    override fun invoke(
        conv: Conversation
    ) {
        // A null otherUser passes an empty id.
        navController.navigate(ConversationRoutes.build(conv.id, conv.name, conv.type, conv.otherUser?.id ?: ""))
    }
}
